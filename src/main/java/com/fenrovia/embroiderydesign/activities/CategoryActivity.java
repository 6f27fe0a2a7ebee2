/*
 * Shows the subcategories of one category in a two-column grid, fetched from the server by
 * category id. onCreate reads the title and id from the launching intent and wires the toolbar's
 * back and search buttons. When a network is available it starts the shimmer placeholder and sends
 * the request, whose response goes to CategoryResponseListener holding this activity. setupAdapter
 * binds whatever is in items to the grid, and item taps go through CategoryItemClickListener. The
 * search bar and the title share the toolbar, and onBackPressed switches back from one to the
 * other before leaving the screen.
 */
package com.fenrovia.embroiderydesign.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrovia.embroiderydesign.R;
import com.fenrovia.embroiderydesign.adsimp;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.client.Firebase;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AdHolder;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.CategoryBannerListener;
import unnamed.CategoryItem;
import unnamed.CategoryItemClickListener;
import unnamed.CategoryResponseListener;
import unnamed.RecyclerItemClickListener;

public class CategoryActivity extends BaseActivity {
    /**
     * Empty-list count, compared with items.size() to choose between fetching the list and binding
     * entries already held.
     */
    public static final int NONE = 0;
    public String mainName;
    public String catId;
    public ArrayList<CategoryItem> items = new ArrayList<>();
    public RecyclerView categoryList;
    public Context context;
    public ApiClient apiClient;
    public ShimmerFrameLayout shimmerView;
    public RelativeLayout toolbar;
    public ImageView backButton, searchButton;
    public TextView titleView;
    public Intent intent;
    public RelativeLayout adLayout;
    public AdHolder adView;
    public RelativeLayout searchLayout;

    public String lastQuery;

    /**
     * A back press while the search bar is open only closes it and restores the search icon and
     * title. A later press leaves through the dispatcher.
     */
    @Override
    public void onBackPressed() {
        if (searchLayout.getVisibility()==View.VISIBLE){
            searchLayout.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category);

        // The banner id from adsimp is used as the Firebase location and passed with
        // CategoryBannerListener to listen, which is inherited from BaseActivity.
        Firebase firebase = new Firebase(adsimp.bannerAdId);
        listen(firebase, new CategoryBannerListener(this));
        context = this;
        apiClient = new ApiClient(this);
        toolbar = findViewById(R.id.toolbar);
        backButton = toolbar.findViewById(R.id.iv_back);
        searchButton = toolbar.findViewById(R.id.iv_search);
        titleView = toolbar.findViewById(R.id.tv_title);
        searchLayout = toolbar.findViewById(R.id.searchLayout);
        SearchView searchView = toolbar.findViewById(R.id.searchView);
        categoryList = findViewById(R.id.rv_design);
        shimmerView = findViewById(R.id.shimmer_view);

        intent = getIntent();
        // If the extras are absent, both fields stay null, and the title below then shows no text.
        if (intent != null) {
            mainName = intent.getStringExtra("main_name");
            catId = intent.getStringExtra("cat_id");
        }

        titleView.setText(mainName);

        backButton.setOnClickListener(v -> onBackPressed());
        // Opening search hides the search icon and title so the search bar takes their place.
        // onActionViewExpanded expands the SearchView as if it were a collapsed action view.
        searchButton.setOnClickListener(v -> {
            searchLayout.setVisibility(View.VISIBLE);
            searchView.onActionViewExpanded();
            searchButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        });

        // Without a network nothing is requested and only a message is shown, so the grid stays
        // empty.
        if (AppUtils.isNetworkAvailable(context)) {
            // A freshly created activity starts with an empty items list, so this branch sends the
            // request. setupAdapter runs here only if items already holds entries.
            if (items.size() == NONE) {
                shimmerView.startShimmer();
                HashMap<String, String> parms = new HashMap<>();
                parms.put("catid", catId);
                // Exceptions thrown while sending are printed and swallowed, and the shimmer
                // started above keeps running.
                try {
                    apiClient.request(AppUtils.subCategoryUrl, parms, new CategoryResponseListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                setupAdapter();
            }
        } else {
            AppUtils.showMessage(context, "no network found!");
        }

        // The tap listener is registered whatever the network state was, so taps are handled once
        // an adapter is set.
        categoryList.addOnItemTouchListener(new RecyclerItemClickListener(context, new CategoryItemClickListener(this)));

    }

    /**
     * Each call builds a new adapter over the shared items list and lays it out two items per row.
     */
    public final void setupAdapter() {
        categoryList.setLayoutManager(new GridLayoutManager(context, 2));
        CategoryAdapter adapter = new CategoryAdapter(context, items);
        categoryList.setAdapter(adapter);
    }
}
