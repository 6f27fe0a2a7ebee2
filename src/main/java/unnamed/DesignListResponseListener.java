package unnamed;

import com.fenrovia.embroiderydesign.activities.DesignListActivity;

/**
 * Fills the design list with the first page and sets the screen's adapter on its grid.
 */
public class DesignListResponseListener extends ListResponseListener<DesignItem> {

    public DesignListResponseListener(DesignListActivity activity) {
        super(activity, activity.shimmerView, activity.items, DesignItem::new, () -> {
            activity.adapter = new DesignAdapter(activity, activity.items);
            activity.designList.setAdapter(activity.adapter);
        });
    }
}
