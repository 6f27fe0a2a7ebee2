package unnamed;

import com.fenrovia.embroiderydesign.activities.DesignListActivity;

import java.util.ArrayList;

/**
 * Reads a further page into its own list, hides the progress bar and appends the page to the
 * design list.
 */
public class DesignListNextPageListener extends ListResponseListener<DesignItem> {

    public DesignListNextPageListener(DesignListActivity activity, ArrayList<DesignItem> page) {
        super(activity, activity.progressBar, page, DesignItem::new, () -> {
            int start = activity.items.size();
            activity.items.addAll(page);
            activity.adapter.notifyItemRangeInserted(start, page.size());
        });
    }
}
