/*
 * Feeds each intercepted touch to a GestureDetector that recognises single taps, then reports the
 * tapped row and its adapter position to the callback. It never intercepts, so scrolling and the
 * rows themselves still get every event.
 */
package com.daltelix.currentaffairsquiz.utility;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns single taps on a RecyclerView's rows into item clicks with the row's adapter position.
 */
public class CAQRecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerItemClickListener listener;
    private GestureDetector gestureDetector;

    public CAQRecyclerViewClickListener(Context context, OnRecyclerItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only the up event of a single tap returns true, so GestureDetector.onTouchEvent
                // is true for that one event; down, move and fling events give false and fire no
                // click.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Taps outside any row, or on a row that is leaving, are not clicks.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = view.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Returning false leaves the gesture with the RecyclerView and its rows, so scrolling
        // still works even when a tap was reported.
        return false;
    }

    /**
     * Never called, because onInterceptTouchEvent never returns true.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
