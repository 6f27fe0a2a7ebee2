/*
 * Shows the designs saved as favourites in a local SQLite table read through FavouriteDbHelper.
 * onCreate only wires the views and the title. onResume queries the rows with is_favourite=1,
 * turns them into DesignItem objects and rebuilds the two-column grid, so the list is reloaded
 * each time the screen comes back to the foreground. An empty result hides the grid and shows the
 * no-data text instead.
 */
package com.fenrovia.embroiderydesign.activities;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrovia.embroiderydesign.R;
import com.fenrovia.embroiderydesign.adsimp;
import com.firebase.client.Firebase;

import java.util.ArrayList;

import unnamed.AdHolder;
import unnamed.BaseActivity;
import unnamed.DesignItem;
import unnamed.FavouriteAdapter;
import unnamed.FavouriteBannerListener;
import unnamed.FavouriteDbHelper;

public class FavouriteActivity extends BaseActivity {

    /**
     * Replaced with a newly built list on every onResume rather than refilled in place.
     */
    public ArrayList<DesignItem> favourites = new ArrayList<>();
    public RecyclerView favouriteList;
    public Context context;
    public RelativeLayout toolbar;
    public ImageView backButton;
    public TextView titleView, noDataView;
    public FavouriteDbHelper dbHelper;
    public String lastQuery;
    public RelativeLayout adLayout;
    public AdHolder adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_favourite);

        Firebase firebase = new Firebase(adsimp.bannerAdId);
        listen(firebase, new FavouriteBannerListener(this));

        context = this;
        // Created once here and reused by every onResume query.
        dbHelper = new FavouriteDbHelper(context);
        toolbar = findViewById(R.id.toolbar);
        backButton = toolbar.findViewById(R.id.iv_back);
        titleView = toolbar.findViewById(R.id.tv_title);
        favouriteList = findViewById(R.id.rv_favourite);
        noDataView = findViewById(R.id.txt_no_data);


        backButton.setOnClickListener(v -> onBackPressed());
        titleView.setText(getResources().getString(R.string.title_fav));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the previous list before the field is pointed at the new one below. An adapter
        // still holding the old list then sees it as empty.
        if (favourites != null) favourites.clear();
        // Selects every column of the rows whose is_favourite equals 1. The column names read
        // below must exist in that table.
        Cursor cursorFav = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM Favourite_design WHERE is_favourite=1", null);
        ArrayList<DesignItem> tempFavourites = new ArrayList<>();
        // moveToFirst returns false on an empty result, which leaves tempFavourites empty.
        if (cursorFav.moveToFirst()) {
            do {
                // Each row becomes one DesignItem, with every field copied as a string,
                // is_favourite included.
                DesignItem design = new DesignItem();
                design.category = cursorFav.getString(cursorFav.getColumnIndex("category"));
                design.url = cursorFav.getString(cursorFav.getColumnIndex("url"));
                design.isFavourite = cursorFav.getString(cursorFav.getColumnIndex("is_favourite"));
                design.code = cursorFav.getString(cursorFav.getColumnIndex("code"));
                design.stitch = cursorFav.getString(cursorFav.getColumnIndex("stitch"));
                design.area = cursorFav.getString(cursorFav.getColumnIndex("area"));
                design.height = cursorFav.getString(cursorFav.getColumnIndex("height"));
                design.needle = cursorFav.getString(cursorFav.getColumnIndex("needle"));
                design.design = cursorFav.getString(cursorFav.getColumnIndex("design"));
                tempFavourites.add(design);
            } while (cursorFav.moveToNext());
        }
        // Closed once all rows are copied, before any view is touched.
        cursorFav.close();

        favourites = tempFavourites;
        if (favourites != null) {
            // For example, three saved rows give size 3, so the grid is shown and the no-data text
            // is hidden. Zero rows show only the no-data text, though an empty adapter is still
            // attached.
            if (favourites.size() != 0) {
                favouriteList.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            } else {
                favouriteList.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            // A new layout manager and adapter are set on every resume.
            favouriteList.setLayoutManager(new GridLayoutManager(context, 2));
            FavouriteAdapter adapter = new FavouriteAdapter(context, favourites);
            favouriteList.setAdapter(adapter);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
