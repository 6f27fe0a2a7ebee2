/*
 * Gives the main screen a new InterstitialAdHolder for each ad unit id Firebase delivers.
 */
package unnamed;

import com.fenrovia.embroiderydesign.activities.MainCategoryActivity;

public class MainCategoryInterstitialListener extends AdIdListener {

    private final MainCategoryActivity activity;

    public MainCategoryInterstitialListener(MainCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onAdId(String adUnitId) {
        // A later id replaces the earlier holder.
        activity.adManager = new InterstitialAdHolder(adUnitId);
    }
}
