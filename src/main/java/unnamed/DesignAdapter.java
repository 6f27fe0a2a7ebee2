/*
 * Binds DesignItem rows to item_design cards. Each bind builds the thumbnail address from a base
 * plus the item's url and writes the four details into one text. It reads the toggle's state from
 * FavouriteDbHelper by the design's code, and a tap writes the whole item back through the same
 * helper.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrovia.embroiderydesign.R;
import com.fenrovia.embroiderydesign.adsimp;

import java.util.List;

/**
 * Design cards: the thumbnail from adsimp.imageThumb, the code and details, and a favourite toggle
 * that shows and stores the design's state in Favourite_design.
 */
public class DesignAdapter extends RecyclerView.Adapter<DesignAdapter.Holder> {

    private final Context context;
    private final List<DesignItem> items;
    /**
     * One helper per adapter, made from the adapter's context; every bind queries it, so a toggled
     * design still shows as checked when its card is bound again.
     */
    private final FavouriteDbHelper dbHelper;

    public DesignAdapter(Context context, List<DesignItem> items) {
        this.context = context;
        this.items = items;
        dbHelper = new FavouriteDbHelper(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_design, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DesignItem item = items.get(position);
        // The url field is appended as it is to the base, with no separator added.
        Glide.with(context).load(adsimp.imageThumb + item.url).into(holder.thumb);
        holder.code.setText(item.code);
        // For example, stitch 6200, area 95x90, height 90 and needle 5 give "Stitch: 6200\nArea:
        // 95x90\nHeight: 90\nNeedle: 5".
        holder.details.setText("Stitch: " + item.stitch + "\nArea: " + item.area
                + "\nHeight: " + item.height + "\nNeedle: " + item.needle);
        // Set on every bind because a recycled card keeps the last design's state; a code with no
        // row reads as not favourite.
        holder.favourite.setChecked(dbHelper.isFavourite(item.code));
        // The toggle has already flipped when its click listener runs, so isChecked is the new
        // state; the listener is replaced on each bind, so a recycled card writes the item it now
        // shows.
        holder.favourite.setOnClickListener(v -> dbHelper.setFavourite(item, holder.favourite.isChecked()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the card's four views once per inflated card, so binds avoid repeated lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView code, details;
        final ToggleButton favourite;

        Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_thumb);
            code = view.findViewById(R.id.tv_code);
            details = view.findViewById(R.id.tv_details);
            favourite = view.findViewById(R.id.tb_favourite);
        }
    }
}
