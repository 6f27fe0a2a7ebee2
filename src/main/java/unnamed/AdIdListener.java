package unnamed;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

/**
 * Hands the ad unit id that a Firebase location holds to onAdId each time it arrives. When the
 * read is cancelled the screen stays without that ad.
 */
public abstract class AdIdListener implements ValueEventListener {

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        onAdId(snapshot.getValue(String.class));
    }

    @Override
    public void onCancelled(FirebaseError error) {
    }

    protected abstract void onAdId(String adUnitId);
}
