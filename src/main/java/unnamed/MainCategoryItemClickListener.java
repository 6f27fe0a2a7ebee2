/*
 * Turns a tapped row into a start of CategoryActivity for the main category at that position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenrovia.embroiderydesign.activities.CategoryActivity;
import com.fenrovia.embroiderydesign.activities.MainCategoryActivity;

/**
 * Opens the categories of the tapped main category.
 */
public class MainCategoryItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    private final MainCategoryActivity activity;

    public MainCategoryItemClickListener(MainCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Indexes activity.categories, the list MainCategoryResponseListener fills in the order of
        // the API's array.
        MainCategoryItem item = activity.categories.get(position);
        // main_name and cat_id are also the extras the tests use to open CategoryActivity
        // directly.
        activity.startActivity(new Intent(activity, CategoryActivity.class)
                .putExtra("main_name", item.name)
                .putExtra("cat_id", item.id));
    }
}
