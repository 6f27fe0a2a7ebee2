/*
 * Reads the tapped row's item from activity.items and starts the next screen with that item's name
 * and id plus the screen's main category name; the item's hasChildren flag picks which screen that
 * is.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenrovia.embroiderydesign.activities.CategoryActivity;
import com.fenrovia.embroiderydesign.activities.DesignListActivity;
import com.fenrovia.embroiderydesign.activities.SubCategoryActivity;

/**
 * Opens the subcategories of the tapped category when it has children, else its designs.
 */
public class CategoryItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    private final CategoryActivity activity;

    public CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from RecyclerItemClickListener and indexes activity.items, the list
        // that CategoryResponseListener fills.
        CategoryItem item = activity.items.get(position);
        Intent intent = new Intent()
                .putExtra("cate", item.name)
                .putExtra("cate_id", item.id)
                .putExtra("main_cate", activity.mainName);
        if (item.hasChildren) {
            intent.setClass(activity, SubCategoryActivity.class);
        } else {
            // Only the design list gets isFrom "category", which goes with the cate and cate_id
            // keys; SubCategoryItemClickListener sends "subcategory" with sub_cate and sub_id
            // instead.
            intent.setClass(activity, DesignListActivity.class).putExtra("isFrom", "category");
        }
        activity.startActivity(intent);
    }
}
