/*
 * Binds category items to item_category cards. Each bind sets the card's name and has Glide load
 * an address built from a base path plus the item's image. CategoryAdapter reuses it unchanged,
 * which is why the list takes any MainCategoryItem subtype.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrovia.embroiderydesign.R;
import com.fenrovia.embroiderydesign.adsimp;

import java.util.List;

/**
 * Shows each category by its name and its image from adsimp.cateImagePath.
 */
public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.Holder> {

    private final Context context;
    /**
     * Typed as List<? extends MainCategoryItem> so a List<CategoryItem> can be passed; the adapter
     * only reads from the list and never adds to it.
     */
    private final List<? extends MainCategoryItem> items;

    public MainCategoryAdapter(Context context, List<? extends MainCategoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MainCategoryItem item = items.get(position);
        holder.name.setText(item.name);
        // The image field is appended as it is to the base path, with no separator added, to form
        // the address Glide loads into this card.
        Glide.with(context).load(adsimp.cateImagePath + item.image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so items added to it later appear once the adapter
        // is notified.
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            image = view.findViewById(R.id.iv_image);
        }
    }
}
