/*
 * Lists the designs of one category or subcategory in a two-column grid and loads further pages as
 * the user scrolls. onCreate reads the source type and the matching name and id from the intent.
 * It then sends the first page request with pageno 1 to DesignListResponseListener and attaches a
 * scroll listener. Later pages go to DesignListNextPageListener, each with a fresh list.
 * pageNumber and canLoadMore carry the paging state from one scroll event to the next.
 */
package com.fenrovia.embroiderydesign.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import unnamed.DesignAdapter;
import unnamed.DesignItem;
import unnamed.DesignListBannerListener;
import unnamed.DesignListNextPageListener;
import unnamed.DesignListResponseListener;

public class DesignListActivity extends BaseActivity {

    public ArrayList<DesignItem> items = new ArrayList<>();
    public RecyclerView designList;
    public Context context;
    public ApiClient apiClient;
    public ShimmerFrameLayout shimmerView;
    public RelativeLayout toolbar;
    public ImageView backButton;
    public TextView titleView;
    public Intent intent;
    public RelativeLayout adLayout;
    public AdHolder adView;
    public String selectedCategory;
    public String sourceType;
    public String mainCategoryName;
    public String categoryId;
    public GridLayoutManager layoutManager;
    public DesignAdapter adapter;
    /**
     * All three are refreshed from the layout manager on every scroll callback and compared to
     * tell whether the last item is on screen.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public ProgressBar progressBar;
    /**
     * Page counter sent as "pageno". It starts at 1 for the first request and is incremented
     * before each further request.
     */
    public int pageNumber = 1;
    /**
     * Lets one next-page request go out per drag gesture. It is cleared after a request and set
     * again when a new drag starts.
     */
    public boolean canLoadMore = true;
    public String categoryName;
    public String subCategoryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses the same layout as CategoryActivity and SubCategoryActivity.
        setContentView(R.layout.activity_category);

        Firebase firebase = new Firebase(adsimp.bannerAdId);
        listen(firebase, new DesignListBannerListener(this));

        context = this;
        apiClient = new ApiClient(this);
        toolbar = findViewById(R.id.toolbar);
        backButton = toolbar.findViewById(R.id.iv_back);
        titleView = toolbar.findViewById(R.id.tv_title);
        designList = findViewById(R.id.rv_design);
        shimmerView = findViewById(R.id.shimmer_view);
        progressBar = findViewById(R.id.progress_bar);

        intent = getIntent();
        if (intent != null) {
            // "isFrom" decides which extras hold the title and id, compared without case.
            // "category" reads "cate" and "cate_id", and "subcategory" reads "sub_cate" and
            // "sub_id". Any other value leaves categoryId and the title unset.
            sourceType = intent.getStringExtra("isFrom");
            if (sourceType.equalsIgnoreCase("category")) {
                categoryName = intent.getStringExtra("cate");
                categoryId = intent.getStringExtra("cate_id");
                titleView.setText(categoryName);
            } else if (sourceType.equalsIgnoreCase("subcategory")) {
                subCategoryName = intent.getStringExtra("sub_cate");
                categoryId = intent.getStringExtra("sub_id");
                titleView.setText(subCategoryName);

            }
            mainCategoryName = intent.getStringExtra("main_cate");

        }

        // Selecting the title lets a marquee-ellipsized TextView scroll a long name.
        titleView.setSelected(true);

        backButton.setOnClickListener(v -> onBackPressed());

        layoutManager = new GridLayoutManager(context, 2);
        // Tells the RecyclerView that adapter changes do not change its own size, so it need not
        // relayout itself for them.
        designList.setHasFixedSize(true);
        designList.setLayoutManager(layoutManager);

        // Only the first page is requested here. Without a network only a message is shown.
        if (AppUtils.isNetworkAvailable(context)) {
            shimmerView.startShimmer();
            HashMap<String, String> parms = new HashMap<>();
            parms.put("catid", categoryId);
            parms.put("pageno", String.valueOf(pageNumber));
            Log.e("TAG", "----" + pageNumber);
            try {
                apiClient.request(AppUtils.designListUrl, parms, new DesignListResponseListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showMessage(context, "no network found!");
        }

        designList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Re-arming only on SCROLL_STATE_DRAGGING means a fling that keeps running after
                // one request cannot trigger another. The user has to touch and drag again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canLoadMore = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Request the next page once the end of the list is reached
                if (canLoadMore && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    // For example, with 12 items loaded, first visible position 8 and 4 children
                    // on screen, 8 + 4 == 12. pageNumber then goes from 1 to 2, and page 2 is
                    // requested with the same "catid".
                    pageNumber++;
                    progressBar.setVisibility(View.VISIBLE);
                    // Each next-page request gets its own empty list, handed with the activity to
                    // DesignListNextPageListener.
                    ArrayList<DesignItem> tempList = new ArrayList<>();
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("catid", categoryId);
                    parms.put("pageno", String.valueOf(pageNumber));
                    Log.e("pagination", "----" + pageNumber);
                    try {
                        apiClient.request(AppUtils.designListUrl, parms, new DesignListNextPageListener(DesignListActivity.this, tempList));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared after the request is handed off, whether or not it threw, so later
                    // onScrolled calls in the same gesture skip this block.
                    canLoadMore = false;
                }
            }
        });

    }

}
