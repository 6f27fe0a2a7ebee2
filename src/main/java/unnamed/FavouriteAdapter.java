package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The favourite designs, on the same cards as the design list.
 */
public class FavouriteAdapter extends DesignAdapter {

    public FavouriteAdapter(Context context, List<DesignItem> items) {
        super(context, items);
    }
}
