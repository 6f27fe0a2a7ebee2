/*
 * Lists the subcategories of a category in a two-column grid, with a search bar in the toolbar and
 * an interstitial when the screen is left. onCreate reads the category name, main category name
 * and id from the intent and registers banner and interstitial listeners through listen. It then
 * sends the subcategory request to SubCategoryResponseListener and styles the search field white.
 * setupAdapter stores the adapter it creates in a field, and item taps go to
 * SubCategoryItemClickListener. onBackPressed first closes an open search bar and only leaves on a
 * later press.
 */
package com.fenrovia.embroiderydesign.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrovia.embroiderydesign.R;
import com.fenrovia.embroiderydesign.adsimp;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.client.Firebase;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AdFallback;
import unnamed.AdHolder;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.CategoryItem;
import unnamed.InterstitialAdHolder;
import unnamed.RecyclerItemClickListener;
import unnamed.SubCategoryBannerListener;
import unnamed.SubCategoryInterstitialListener;
import unnamed.SubCategoryItemClickListener;
import unnamed.SubCategoryResponseListener;

public class SubCategoryActivity extends BaseActivity {

    /**
     * Empty-list count, used to choose between fetching subcategories and binding the ones already
     * held.
     */
    public static final int NONE = 0;

    public String categoryName;
    public String mainCategoryName;
    public ArrayList<CategoryItem> items = new ArrayList<>();
    public RecyclerView categoryList;
    public SearchView searchView;
    public Context context;
    public ApiClient apiClient;
    public ShimmerFrameLayout shimmerView;
    /**
     * Set only by setupAdapter, and null until the grid has been bound.
     */
    public CategoryAdapter adapter;
    public RelativeLayout toolbar;
    public ImageView backButton, searchButton;
    public TextView titleView;
    public Intent intent;
    public RelativeLayout adLayout;
    public AdHolder adView;
    public RelativeLayout searchLayout;

    public String lastQuery, lastTitle;
    /**
     * While this is null, onBackPressed calls AdFallback instead of showing an interstitial.
     */
    public InterstitialAdHolder adManager;
    public String categoryId;

    /**
     * Closing an open search bar consumes the press. Otherwise the interstitial is shown if
     * adManager is set, or AdFallback is called with "Default" if it is not. In both cases the
     * dispatcher then performs the normal back action.
     */
    @Override
    public void onBackPressed() {
        if (searchLayout.getVisibility()==View.VISIBLE){
            searchLayout.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }else {
            if (adManager != null) adManager.show(this);
            else {
                AdFallback.request("Default");
                AdFallback.record("Default");
            }
            // Reached on every press that does not close the search bar, with or without an ad.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category);

        Firebase firebase = new Firebase(adsimp.bannerAdId);
        listen(firebase, new SubCategoryBannerListener(this));
        context = this;
        // The interstitial id from adsimp is used as a second Firebase location, handled by
        // SubCategoryInterstitialListener.
        Firebase firebaseInter = new Firebase(adsimp.splashInterstitialId);
        listen(firebaseInter, new SubCategoryInterstitialListener(this));

        apiClient = new ApiClient(context);
        toolbar = findViewById(R.id.toolbar);
        backButton = toolbar.findViewById(R.id.iv_back);
        searchButton = toolbar.findViewById(R.id.iv_search);
        titleView = toolbar.findViewById(R.id.tv_title);
        searchLayout = toolbar.findViewById(R.id.searchLayout);
        searchView = toolbar.findViewById(R.id.searchView);
        categoryList = findViewById(R.id.rv_design);
        // The search icon is made visible here, so the search bar can be opened from this screen.
        searchButton.setVisibility(View.VISIBLE);

        shimmerView = findViewById(R.id.shimmer_view);

        intent = getIntent();
        if (intent != null) {
            categoryName = intent.getStringExtra("cate");
            mainCategoryName = intent.getStringExtra("main_cate");
            categoryId = intent.getStringExtra("cate_id");
        }

        titleView.setText(categoryName);
        // Selected so a marquee-ellipsized title can scroll a long category name.
        titleView.setSelected(true);
        backButton.setOnClickListener(v -> onBackPressed());
        searchButton.setOnClickListener(v -> {
            searchLayout.setVisibility(View.VISIBLE);
            searchView.onActionViewExpanded();
            searchButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        });

        if (AppUtils.isNetworkAvailable(context)) {
            // items is empty on a new activity, so the request branch is taken on creation.
            // Without a network only a message appears.
            if (items.size() == NONE) {
                shimmerView.startShimmer();
                HashMap<String, String> parms = new HashMap<>();
                parms.put("catid", categoryId);
                try {
                    // Failures while sending are printed and ignored, and the shimmer keeps
                    // running.
                    apiClient.request(AppUtils.subCategoryUrl, parms, new SubCategoryResponseListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                setupAdapter();
            }
        } else {
            AppUtils.showMessage(context, "no network found!");
        }

        categoryList.addOnItemTouchListener(new RecyclerItemClickListener(context, new SubCategoryItemClickListener(this)));

        // search_src_text and search_close_btn are the ids inside the AppCompat SearchView layout.
        // Here the hint, the typed text and the close icon are all recoloured white.
        final EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setHintTextColor(getResources().getColor(R.color.white));
        txtSearch.setTextColor(Color.WHITE);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageTintList(ContextCompat.getColorStateList(context, R.color.white));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning true from submit marks the query as handled, so the SearchView takes no
            // default action. Returning false from change leaves the SearchView its default
            // handling.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Each call replaces the adapter field with a new adapter over items and lays the grid out two
     * items per row.
     */
    public final void setupAdapter() {
        categoryList.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CategoryAdapter(context, items);
        categoryList.setAdapter(adapter);
    }
}
