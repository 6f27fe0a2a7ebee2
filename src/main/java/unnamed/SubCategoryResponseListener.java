package unnamed;

import com.fenrovia.embroiderydesign.activities.SubCategoryActivity;

/**
 * Fills the subcategory screen's items and shows them.
 */
public class SubCategoryResponseListener extends ListResponseListener<CategoryItem> {

    public SubCategoryResponseListener(SubCategoryActivity activity) {
        super(activity, activity.shimmerView, activity.items, CategoryItem::new, activity::setupAdapter);
    }
}
