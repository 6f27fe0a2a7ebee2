package unnamed;

import android.content.Context;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Adds the JSON array that the catalogue API answers to a screen's list, ends the loading view
 * (shimmer or progress bar) and shows the list. On an error it ends the loading and shows the
 * message.
 */
public class ListResponseListener<T> implements ApiClient.ResponseListener {

    public interface Parser<T> {
        T parse(JSONObject json);
    }

    private final Context context;
    private final View loadingView;
    private final List<T> list;
    private final Parser<T> parser;
    private final Runnable showList;

    public ListResponseListener(Context context, View loadingView, List<T> list, Parser<T> parser, Runnable showList) {
        this.context = context;
        this.loadingView = loadingView;
        this.list = list;
        this.parser = parser;
        this.showList = showList;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                list.add(parser.parse(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            onError(e.getMessage());
            return;
        }
        endLoading();
        showList.run();
    }

    @Override
    public void onError(String message) {
        endLoading();
        AppUtils.showMessage(context, message);
    }

    private void endLoading() {
        if (loadingView instanceof ShimmerFrameLayout) {
            ((ShimmerFrameLayout) loadingView).stopShimmer();
        }
        loadingView.setVisibility(View.GONE);
    }
}
