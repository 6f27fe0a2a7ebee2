/*
 * Every touch the RecyclerView passes on goes to a gesture detector, which reports only a finished
 * single tap; the row under that touch is then handed, with its adapter position, to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a row of a RecyclerView into a call of the listener with that row's position.
 */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks the up event of a single tap, so onTouchEvent is true only
                // for that event.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View row = view.findChildViewUnder(e.getX(), e.getY());
        // The row is checked first, so a touch between rows finds no row and is ignored.
        if (row != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(row, view.getChildAdapterPosition(row));
        }
        // Returns false so the list still scrolls and its children still get the touch.
        return false;
    }
}
