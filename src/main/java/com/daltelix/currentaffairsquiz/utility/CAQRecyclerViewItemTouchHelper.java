/*
 * Hooks into ItemTouchHelper so that a swipe moves only a row's foreground view while the row's
 * background stays in place under it. The selection, drawing and clearing callbacks all hand the
 * default UI util the foreground of a bookmarks list holder instead of the whole row. A finished
 * swipe is passed on with the row's adapter position, and drags never reorder because onMove
 * refuses every move.
 */
package com.daltelix.currentaffairsquiz.utility;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.daltelix.currentaffairsquiz.bookmarks.list.CAQBookmarksAdapter;

/**
 * Swipe handling for rows with a foreground over a background: only the foreground moves, showing
 * the background under it, and a finished swipe goes to the listener.
 */
public class CAQRecyclerViewItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    public interface CAQRecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    private CAQRecyclerItemTouchHelperListener listener;

    public CAQRecyclerViewItemTouchHelper(int dragDirs, int swipeDirs, CAQRecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read before the listener runs, so it still refers to the swiped row even
        // if the listener removes that row.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when the gesture returns to idle, and then there is no
        // foreground to select.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(foreground(viewHolder));
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDraw(c, recyclerView, foreground(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        getDefaultUIUtil().clearView(foreground(viewHolder));
    }

    private View foreground(RecyclerView.ViewHolder viewHolder) {
        // Every holder must be a bookmarks list holder, because any other holder type makes this
        // cast throw ClassCastException.
        return ((CAQBookmarksAdapter.CAQBookmarksListViewHolder) viewHolder).viewForeground;
    }
}
