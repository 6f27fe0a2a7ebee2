/*
 * Stand-in for the ad network's interstitial ad: show() puts up a plain placeholder, no network.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public class InterstitialAdHolder {

    private final String adUnitId;

    public InterstitialAdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(Activity activity) {
        Toast.makeText(activity, "Interstitial ad " + adUnitId, Toast.LENGTH_SHORT).show();
    }
}
