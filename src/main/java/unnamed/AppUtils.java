package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fenrovia.embroiderydesign.adsimp;

/**
 * The catalogue API's addresses, as the native library gives them, and the network check and
 * message that every listing screen uses.
 */
public class AppUtils {

    public static final String mainCategoryUrl = adsimp.cateUrl;
    public static final String subCategoryUrl = adsimp.subCateUrl;
    public static final String designListUrl = adsimp.designUrl;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
