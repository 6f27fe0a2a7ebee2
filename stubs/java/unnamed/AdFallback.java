/*
 * Stand-in for the ad network's fallback when no interstitial is loaded: it logs each call under
 * the tag AdFallback, no network.
 */
package unnamed;

import android.util.Log;

public class AdFallback {

    public static void request(String placement) {
        Log.i("AdFallback", "request " + placement);
    }

    public static void record(String placement) {
        Log.i("AdFallback", "record " + placement);
    }
}
