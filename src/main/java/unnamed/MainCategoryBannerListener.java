/*
 * Each time Firebase delivers an ad unit id, puts a banner for it into the main screen's ad_layout
 * container, in place of any earlier banner.
 */
package unnamed;

import com.fenrovia.embroiderydesign.R;
import com.fenrovia.embroiderydesign.activities.MainCategoryActivity;

public class MainCategoryBannerListener extends AdIdListener {

    private final MainCategoryActivity activity;

    public MainCategoryBannerListener(MainCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onAdId(String adUnitId) {
        // Looked up on every delivery, so adLayout is set before showBanner clears it and adds the
        // new banner.
        activity.adLayout = activity.findViewById(R.id.ad_layout);
        activity.adView = activity.showBanner(activity.adLayout, adUnitId);
    }
}
