/*
 * Lists the main categories in a vertical list and opens the favourites screen from the toolbar.
 * onCreate registers the interstitial and banner listeners through listen and asks for storage
 * read and write permission when either is missing. When a network is available it then fetches
 * the category list and hands the response to MainCategoryResponseListener. setupAdapter binds
 * categories to the list, and item taps go to MainCategoryItemClickListener. The permission answer
 * comes back to onRequestPermissionsResult under request code 100.
 */
package com.fenrovia.embroiderydesign.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrovia.embroiderydesign.R;
import com.fenrovia.embroiderydesign.adsimp;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.client.Firebase;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdHolder;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.InterstitialAdHolder;
import unnamed.MainCategoryAdapter;
import unnamed.MainCategoryBannerListener;
import unnamed.MainCategoryInterstitialListener;
import unnamed.MainCategoryItem;
import unnamed.MainCategoryItemClickListener;
import unnamed.MainCategoryResponseListener;
import unnamed.PermissionRequestTask;
import unnamed.RecyclerItemClickListener;

public class MainCategoryActivity extends BaseActivity {

    /**
     * Empty-list count, compared with categories.size() to choose between fetching and binding.
     */
    public static final int NONE = 0;

    public ArrayList<MainCategoryItem> categories = new ArrayList<>();
    public RecyclerView categoryList;
    public Context context;
    public ApiClient apiClient;
    public ShimmerFrameLayout shimmerView;
    public RelativeLayout toolbar;
    public ImageView backButton;
    public ImageView favouriteButton;
    public RelativeLayout adLayout;
    public AdHolder adView;
    public InterstitialAdHolder adManager;

    public String lastQuery, lastTitle;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_category);

        // The interstitial id from adsimp is used as a Firebase location and passed with
        // MainCategoryInterstitialListener to listen from BaseActivity.
        listen(new Firebase(adsimp.splashInterstitialId), new MainCategoryInterstitialListener(MainCategoryActivity.this));

        context = MainCategoryActivity.this;

        Firebase firebase = new Firebase(adsimp.bannerAdId);
        listen(firebase, new MainCategoryBannerListener(this));

        // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED. The request below
        // is made if either of the two is not granted.
        int readResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!(readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED)) {
            String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // A null or empty name in the array throws IllegalArgumentException before any request
            // is made.
            for (String item : permission) {
                if (TextUtils.isEmpty(item)) {
                    throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permission)
                            + " must not contain null or empty values");
                }
            }
            // Runtime permission requests exist from API 23 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 100 is the request code that onRequestPermissionsResult checks, so both paths
                // must use the same value.
                requestPermissions(permission, 100);
            } else {
                // Below API 23, a PermissionRequestTask with the same array, activity and code is
                // posted to the main thread's queue, so it runs after onCreate returns.
                new Handler(Looper.getMainLooper()).post(new PermissionRequestTask(permission, this, 100));
            }
        }
        apiClient = new ApiClient(context);
        toolbar = findViewById(R.id.toolbar);
        backButton = toolbar.findViewById(R.id.iv_back);
        favouriteButton = toolbar.findViewById(R.id.iv_favourite);
        categoryList = findViewById(R.id.rv_main_cate);
        shimmerView = findViewById(R.id.shimmer_view);

        // On this screen the toolbar's back icon is hidden and the favourites icon is shown.
        backButton.setVisibility(View.GONE);
        favouriteButton.setVisibility(View.VISIBLE);

        favouriteButton.setOnClickListener(view1 -> {
            startActivity(new Intent(context, FavouriteActivity.class));
        });

        // Without a network only a message is shown and the list stays empty.
        if (AppUtils.isNetworkAvailable(context)) {
            if (categories.size() == NONE) {
                shimmerView.startShimmer();
                try {
                    // The main category request takes no parameters, so null is passed instead of
                    // a map.
                    apiClient.request(AppUtils.mainCategoryUrl, null, new MainCategoryResponseListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                setupAdapter();
            }
        } else {
            AppUtils.showMessage(context, "no network found!");
        }

        // Taps are registered on the list whether or not a request was sent.
        categoryList.addOnItemTouchListener(new RecyclerItemClickListener(context, new MainCategoryItemClickListener(this)));

    }

    /**
     * Main categories are shown one per row in a vertical, non-reversed list, unlike the
     * two-column grids of the other screens.
     */
    public final void setupAdapter() {
        categoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        MainCategoryAdapter adapter = new MainCategoryAdapter(context, categories);
        categoryList.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled here. Any other code is passed only to super.
        if (requestCode == 100) {
            // Both entries must be granted for the success message. For example, {GRANTED,
            // GRANTED} shows "Permission Granted". {GRANTED, DENIED}, or an empty array from an
            // interrupted request, shows the storage message instead.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Permission Require for storage access", Toast.LENGTH_LONG).show();
            }
        }
    }
}
