/*
 * Gives the subcategory screen a new InterstitialAdHolder for each ad unit id Firebase delivers.
 */
package unnamed;

import com.fenrovia.embroiderydesign.activities.SubCategoryActivity;

public class SubCategoryInterstitialListener extends AdIdListener {

    private final SubCategoryActivity activity;

    public SubCategoryInterstitialListener(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onAdId(String adUnitId) {
        // A later id replaces the earlier holder.
        activity.adManager = new InterstitialAdHolder(adUnitId);
    }
}
