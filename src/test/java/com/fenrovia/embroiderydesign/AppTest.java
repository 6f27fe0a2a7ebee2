/*
 * Robolectric tests that run each screen against the local servers, driving it with synthesized
 * touches, button clicks and the shadowed main looper. The helpers build screens from a template
 * intent, poll with waitFor while the network threads answer, read the intent a screen started
 * last and read the text of a list card. The tests cover loading, navigation extras, search and
 * back, paging, favourites, ads and failed requests.
 */
package com.fenrovia.embroiderydesign;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrovia.embroiderydesign.activities.*;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.client.Firebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AdHolder;
import unnamed.ApiClient;

/** The app's screens, against the stand-in servers of stubs/start.sh. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Design-list extras for a category with no children, shaped as CategoryItemClickListener
     * sends them; other screens that get this intent simply have extras they may ignore.
     */
    static final Intent TULIPS = new Intent().putExtra("isFrom", "category").putExtra("cate", "Tulips").putExtra("cate_id", "12");
    /**
     * Extras for the Roses subcategory screen, shaped as CategoryItemClickListener sends them for
     * an item with children.
     */
    static final Intent ROSES = new Intent().putExtra("cate", "Roses").putExtra("main_cate", "Flowers").putExtra("cate_id", "11");

    /** Runs the main looper, giving the servers time to answer, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms each, about 5 s in all, before the final assert fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // The real sleep lets ApiClient's background thread and Firebase make progress;
            // idleFor then advances the paused clock and runs what they posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a timeout fails the test and does not pass quietly.
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        // Copies the template, so the static intents are never changed, then points the copy at
        // the screen's class.
        return Robolectric.buildActivity(screen, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen is laid out
        // and its lists can show cards.
        return build(screen, intent).setup().get();
    }

    /** The extras of the screen that the activity started last, which must be the given screen. */
    static List<String> started(Activity activity, Class<?> screen, String... keys) {
        // Takes the oldest started intent not yet read, so successive calls see successive starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        List<String> extras = new ArrayList<>();
        // An extra that is missing adds null.
        for (String key : keys) extras.add(intent.getStringExtra(key));
        return extras;
    }

    /** A touch at x going through ys: down, moves, up. */
    static void touch(View view, float x, float... ys) {
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN, the last is UP and the ones between are MOVE; with two ys
            // there are no moves. Event times step by 100 ms.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, action, x, ys[i], 0));
        }
    }

    static void tap(RecyclerView list, int position) {
        // getChildAt counts attached children, which match adapter positions only while the list
        // has not scrolled.
        View row = list.getChildAt(position);
        // Down and up at one point, 10 px inside the row, which the gesture detector reads as a
        // single tap.
        touch(list, row.getX() + 10, row.getY() + 10, row.getY() + 10);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenListsCategoriesAndAsksForStorage() throws Exception {
        // Only create runs, so the shimmer and the permission request can be checked before
        // anything loads.
        ActivityController<MainCategoryActivity> controller = build(MainCategoryActivity.class, new Intent()).create();
        MainCategoryActivity main = controller.get();
        assertTrue(main.shimmerView.isShimmerStarted());
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, asked);
        controller.start().resume().visible();
        // The servers give three main categories; the second card is Animals.
        waitFor(() -> main.categoryList.getChildCount() == 3);
        assertEquals(View.GONE, main.shimmerView.getVisibility());
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) main.categoryList.getLayoutManager()).getOrientation());
        assertEquals("Animals", text(main.categoryList, 1, R.id.tv_name));

        // Results of 0 for both give the granted toast; a -1 for either gives the storage message.
        main.onRequestPermissionsResult(100, asked, new int[]{0, 0});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(100, asked, new int[]{0, -1});
        assertEquals("Permission Require for storage access", ShadowToast.getTextOfLatestToast());
        // Once both are granted, create on a fresh screen asks for nothing.
        shadowOf(main.getApplication()).grantPermissions(asked);
        assertNull(shadowOf(build(MainCategoryActivity.class, new Intent()).create().get()).getLastRequestedPermission());
    }

    @Test
    public void listingScreensWithoutNetworkShowMessageAndRequestNothing() {
        // With no active network, AppUtils.isNetworkAvailable returns false on every screen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : List.of(MainCategoryActivity.class, CategoryActivity.class,
                SubCategoryActivity.class, DesignListActivity.class)) {
            ShadowToast.reset();
            Activity activity = build(screen, TULIPS).create().get();
            assertEquals("no network found!", ShadowToast.getTextOfLatestToast());
            // The shimmer never starts, so the screen sent no request.
            assertFalse(((ShimmerFrameLayout) activity.findViewById(R.id.shimmer_view)).isShimmerStarted());
        }
    }

    @Test
    public void mainCategoryOpensItsCategoriesWhereBackClosesSearchFirst() throws Exception {
        MainCategoryActivity main = open(MainCategoryActivity.class, new Intent());
        waitFor(() -> main.categoryList.getChildCount() == 3);
        // Row 0 is Flowers, with id 1.
        tap(main.categoryList, 0);
        List<String> extras = started(main, CategoryActivity.class, "main_name", "cat_id");
        assertEquals(List.of("Flowers", "1"), extras);

        // Opened by hand with the extras just checked, because Robolectric only records the
        // started intent.
        CategoryActivity category = open(CategoryActivity.class, new Intent().putExtra("main_name", "Flowers").putExtra("cat_id", "1"));
        waitFor(() -> category.categoryList.getChildCount() == 2);
        assertEquals(2, ((GridLayoutManager) category.categoryList.getLayoutManager()).getSpanCount());
        assertEquals("Tulips", text(category.categoryList, 1, R.id.tv_name));
        assertEquals("Flowers", category.titleView.getText().toString());
        // The first back click closes search and brings the title back; only the second one
        // finishes the screen.
        category.searchButton.performClick();
        assertEquals(View.GONE, category.titleView.getVisibility());
        category.backButton.performClick();
        assertEquals(View.GONE, category.searchLayout.getVisibility());
        assertEquals(View.VISIBLE, category.titleView.getVisibility());
        assertFalse(category.isFinishing());
        category.backButton.performClick();
        assertTrue(category.isFinishing());

        // Row 0, Roses, has children and opens the subcategory screen; row 1, Tulips, has none and
        // opens the design list.
        tap(category.categoryList, 0);
        assertEquals(List.of("Roses", "Flowers", "11"), started(category, SubCategoryActivity.class, "cate", "main_cate", "cate_id"));
        tap(category.categoryList, 1);
        assertEquals(List.of("category", "Tulips", "12", "Flowers"),
                started(category, DesignListActivity.class, "isFrom", "cate", "cate_id", "main_cate"));
    }

    @Test
    public void subCategoryOpensDesignsAndOnBackShowsInterstitialOrFallback() throws Exception {
        SubCategoryActivity sub = open(SubCategoryActivity.class, ROSES);
        // Also waits for the interstitial id, so adManager holds a holder before back is pressed.
        waitFor(() -> sub.categoryList.getChildCount() == 2 && sub.adManager != null);
        assertEquals("Roses", sub.titleView.getText().toString());
        assertEquals(Color.WHITE, ((TextView) sub.searchView.findViewById(R.id.search_src_text)).getCurrentTextColor());
        tap(sub.categoryList, 1);
        assertEquals(List.of("subcategory", "Wild Roses", "112", "Flowers"),
                started(sub, DesignListActivity.class, "isFrom", "sub_cate", "sub_id", "main_cate"));

        sub.searchButton.performClick();
        // Back with search open only closes the search.
        sub.backButton.performClick();
        assertEquals(View.GONE, sub.searchLayout.getVisibility());
        assertFalse(sub.isFinishing());
        // Back with a holder shows the interstitial, seen here as a toast naming the unit,
        // finishes the screen and logs no fallback.
        sub.backButton.performClick();
        assertEquals("Interstitial ad local-interstitial-unit", ShadowToast.getTextOfLatestToast());
        assertTrue(sub.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("AdFallback").isEmpty());

        SubCategoryActivity withoutAd = open(SubCategoryActivity.class, ROSES);
        // Clearing the holder forces the fallback, seen as "request" then "record" lines under the
        // AdFallback tag.
        withoutAd.adManager = null;
        withoutAd.backButton.performClick();
        assertEquals("request Default", ShadowLog.getLogsForTag("AdFallback").get(0).msg);
        assertEquals("record Default", ShadowLog.getLogsForTag("AdFallback").get(1).msg);
        assertTrue(withoutAd.isFinishing());
    }

    @Test
    public void designListAppendsTheNextPageWhenScrolledToTheEnd() throws Exception {
        DesignListActivity designs = open(DesignListActivity.class, TULIPS);
        // More than one card means the first page is bound.
        waitFor(() -> designs.designList.getChildCount() > 1);
        assertEquals("Tulips", designs.titleView.getText().toString());
        assertEquals(2, designs.layoutManager.getSpanCount());
        assertEquals("T102", text(designs.designList, 1, R.id.tv_code));
        assertEquals("Stitch: 6200\nArea: 95x90\nHeight: 90\nNeedle: 5", text(designs.designList, 1, R.id.tv_details));
        // The first page holds 6 designs.
        assertEquals(6, designs.items.size());

        for (int page = 2; page <= 3; page++) {
            // Drags down from y 300 to 400, then up to -5000 and releases there: a fling to the
            // end of the grid, which loads the next page.
            touch(designs.designList, 100, 300, 400, -5000, -5000);
            // The progress bar shows at once, before the page arrives.
            assertEquals(View.VISIBLE, designs.progressBar.getVisibility());
            waitFor(() -> designs.progressBar.getVisibility() == View.GONE);
            assertEquals(page, designs.pageNumber);
            // The count is 8 after page 2 and stays 8 after page 3, while pageNumber still reaches
            // 3.
            assertEquals(8, designs.adapter.getItemCount());
        }
    }

    @Test
    public void favouritesListTheDesignsMarkedOnTheirCardsAgainOnEveryResume() throws Exception {
        MainCategoryActivity main = open(MainCategoryActivity.class, new Intent());
        main.favouriteButton.performClick();
        // The favourite button starts FavouriteActivity; it has no extras to check.
        started(main, FavouriteActivity.class);
        ActivityController<FavouriteActivity> controller = build(FavouriteActivity.class, new Intent()).setup();
        FavouriteActivity favourites = controller.get();
        // With an empty database the no-data view is shown.
        assertEquals(View.VISIBLE, favourites.noDataView.getVisibility());

        DesignListActivity designs = open(DesignListActivity.class, TULIPS);
        waitFor(() -> designs.designList.getChildCount() > 1);
        ToggleButton toggle = designs.designList.getChildAt(1).findViewById(R.id.tb_favourite);
        // The background colour is read before and after the tap, so a changed state drawable
        // shows that the click took effect.
        int off = ((ColorDrawable) toggle.getBackground().getCurrent()).getColor();
        assertFalse(toggle.isChecked());
        // Stores T102 as a favourite through DesignAdapter's toggle listener.
        toggle.performClick();
        assertNotEquals(off, ((ColorDrawable) toggle.getBackground().getCurrent()).getColor());

        // Pause then resume reloads the favourites, so the design marked on the other screen
        // appears.
        controller.pause().resume();
        waitFor(() -> favourites.favouriteList.getChildCount() == 1);
        assertEquals(View.GONE, favourites.noDataView.getVisibility());
        assertEquals("T102", text(favourites.favouriteList, 0, R.id.tv_code));
        toggle = favourites.favouriteList.getChildAt(0).findViewById(R.id.tb_favourite);
        assertTrue(toggle.isChecked());
        // Clearing it writes is_favourite 0; the row stays, but the next resume lists nothing.
        toggle.performClick();
        controller.pause().resume();
        assertEquals(View.VISIBLE, favourites.noDataView.getVisibility());
    }

    @Test
    public void everyScreenShowsTheBannerAndTheMainScreenLoadsTheInterstitial() throws Exception {
        MainCategoryActivity main = open(MainCategoryActivity.class, new Intent());
        waitFor(() -> main.adManager != null);
        // Kept as a controller so this screen can be destroyed later.
        ActivityController<CategoryActivity> closed = build(CategoryActivity.class, ROSES).setup();
        for (Activity screen : List.of(main, closed.get(), open(SubCategoryActivity.class, ROSES),
                open(DesignListActivity.class, TULIPS), open(FavouriteActivity.class, new Intent()))) {
            RelativeLayout container = screen.findViewById(R.id.ad_layout);
            // Each screen's ad_layout ends up holding a single AdHolder whose unit id came from
            // Firebase.
            waitFor(() -> container.getChildCount() == 1);
            assertEquals("local-banner-unit", ((AdHolder) container.getChildAt(0)).adUnitId);
        }

        // A destroyed screen gets no new unit id; the old one is set back after.
        closed.pause().stop().destroy();
        // The banner location that every screen listens to.
        Firebase banner = new Firebase(adsimp.bannerAdId);
        List<String> saved = new ArrayList<>();
        // Writes a new unit, then the first one again, so the data ends as it began.
        for (String unit : List.of("next-banner-unit", "local-banner-unit")) {
            banner.setValue(unit, (error, location) -> saved.add(unit));
            // Waits until the write completes and the live main screen's banner follows it.
            waitFor(() -> saved.contains(unit) && main.adView.adUnitId.equals(unit));
            // The destroyed screen removed its listener in onDestroy, so its banner keeps the old
            // unit.
            assertEquals("local-banner-unit", closed.get().adView.adUnitId);
        }
    }

    @Test
    public void failedRequestEndsLoadingWithAMessage() throws Exception {
        // Opened with no extras, the category request gets HTTP 400, and loading ends with that
        // message.
        CategoryActivity category = open(CategoryActivity.class, new Intent());
        waitFor(() -> category.shimmerView.getVisibility() == View.GONE);
        assertEquals("Request failed: HTTP 400", ShadowToast.getTextOfLatestToast());

        List<String> errors = new ArrayList<>();
        // The test expects a request to port 9 on the local host to fail to connect.
        new ApiClient(category).request("http://127.0.0.1:9/", null, new ApiClient.ResponseListener() {
            public void onSuccess(String response) {
                fail(response);
            }

            public void onError(String message) {
                // The error arrives on the main looper, through ApiClient's handler.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                errors.add(message);
            }
        });
        waitFor(() -> errors.size() == 1);
        assertTrue(errors.get(0).startsWith("Request failed: "));
    }
}
