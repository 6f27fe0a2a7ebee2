package unnamed;

import com.fenrovia.embroiderydesign.activities.MainCategoryActivity;

/**
 * Fills the main screen's categories and shows them.
 */
public class MainCategoryResponseListener extends ListResponseListener<MainCategoryItem> {

    public MainCategoryResponseListener(MainCategoryActivity activity) {
        super(activity, activity.shimmerView, activity.categories, MainCategoryItem::new, activity::setupAdapter);
    }
}
