package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;

import java.util.HashMap;

/**
 * Base of every screen. It gives Firebase its Android context before a screen opens a location.
 */
public class BaseActivity extends AppCompatActivity {

    private final HashMap<ValueEventListener, Firebase> listened = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Firebase.setAndroidContext(getApplicationContext());
    }

    /**
     * Puts a banner for the ad unit id into the screen's banner container, in place of any earlier
     * one.
     */
    public AdHolder showBanner(RelativeLayout container, String adUnitId) {
        AdHolder adView = new AdHolder(this, adUnitId);
        container.removeAllViews();
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return adView;
    }

    /** Listens to a Firebase location until this screen is destroyed. */
    public void listen(Firebase location, ValueEventListener listener) {
        listened.put(location.addValueEventListener(listener), location);
    }

    @Override
    protected void onDestroy() {
        listened.forEach((listener, location) -> location.removeEventListener(listener));
        super.onDestroy();
    }
}
