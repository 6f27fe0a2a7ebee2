package unnamed;

import com.fenrovia.embroiderydesign.activities.CategoryActivity;

/**
 * Fills the category screen's items and shows them.
 */
public class CategoryResponseListener extends ListResponseListener<CategoryItem> {

    public CategoryResponseListener(CategoryActivity activity) {
        super(activity, activity.shimmerView, activity.items, CategoryItem::new, activity::setupAdapter);
    }
}
