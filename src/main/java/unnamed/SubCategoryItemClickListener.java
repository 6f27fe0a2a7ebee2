/*
 * Starts the design list for the tapped subcategory, taking the item at that position from
 * activity.items.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenrovia.embroiderydesign.activities.DesignListActivity;
import com.fenrovia.embroiderydesign.activities.SubCategoryActivity;

/**
 * Opens the designs of the tapped subcategory.
 */
public class SubCategoryItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    private final SubCategoryActivity activity;

    public SubCategoryItemClickListener(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        CategoryItem item = activity.items.get(position);
        // isFrom "subcategory" goes with the sub_cate and sub_id keys, and main_cate carries the
        // screen's mainCategoryName; CategoryItemClickListener sends "category" with cate and
        // cate_id instead.
        activity.startActivity(new Intent(activity, DesignListActivity.class)
                .putExtra("isFrom", "subcategory")
                .putExtra("sub_cate", item.name)
                .putExtra("sub_id", item.id)
                .putExtra("main_cate", activity.mainCategoryName));
    }
}
