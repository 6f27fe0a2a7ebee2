/*
 * Each time Firebase delivers an ad unit id, puts a banner for it into the favourites screen's
 * ad_layout container, in place of any earlier banner.
 */
package unnamed;

import com.fenrovia.embroiderydesign.R;
import com.fenrovia.embroiderydesign.activities.FavouriteActivity;

public class FavouriteBannerListener extends AdIdListener {

    private final FavouriteActivity activity;

    public FavouriteBannerListener(FavouriteActivity activity) {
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
