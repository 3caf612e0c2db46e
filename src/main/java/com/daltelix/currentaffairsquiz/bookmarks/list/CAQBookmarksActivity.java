/*
 * Lists the user's saved question lists and lets the user open one or delete it. Each resume
 * reloads the lists from the shared data manager, pushes them into the adapter, and switches
 * between the list and an empty-state message. Tapping a row stores that list as the data
 * manager's selection and opens the detail screen. The delete button and a left swipe both go
 * through one delete path, which removes the list in the data manager and then from the local
 * copy.
 */
package com.daltelix.currentaffairsquiz.bookmarks.list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.basewithtab.CAQBaseWithBottomTabActivity;
import com.daltelix.currentaffairsquiz.bookmarks.intermediate.CAQBookmarkDetailActivity;
import com.daltelix.currentaffairsquiz.database.CAQSavedList;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.utility.CAQRecyclerViewClickListener;
import com.daltelix.currentaffairsquiz.utility.CAQRecyclerViewItemTouchHelper;

import java.sql.SQLException;
import java.util.ArrayList;

public class CAQBookmarksActivity extends CAQBaseWithBottomTabActivity {

    /**
     * After populateData this is the same list object the adapter holds, so removing from it here
     * also changes what the adapter shows.
     */
    private ArrayList<CAQSavedList> savedLists;

    private RecyclerView bookmarksList;
    private CAQBookmarksAdapter bookmarksAdapter;
    private TextView noBookmarkTV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqbookmarks;
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        prepareAdapter();
        updateTitleText("Favorites", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTabSelection(3);
        fetchAd();
        fetchBookmarks();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        bookmarksList = findViewById(R.id.bookmarks_list_view);
        noBookmarkTV = findViewById(R.id.no_bookmarks_tv);
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();

        bookmarksList.addOnItemTouchListener(new CAQRecyclerViewClickListener(CAQBookmarksActivity.this, new CAQRecyclerViewClickListener.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CAQSavedList savedList = savedLists.get(position);
                showBookmarkDetails(savedList);
            }
        }));
    }

    private void showBookmarkDetails(CAQSavedList savedList) {
        CAQDataManager.getInstance().setSelectedSavedList(savedList);
        Intent bookmarkDetailsIntent = new Intent(CAQBookmarksActivity.this, CAQBookmarkDetailActivity.class);
        startActivity(bookmarkDetailsIntent);
    }

    /**
     * If the query throws, the stack trace is printed and savedLists keeps its previous value, so
     * the rows stay as they were.
     */
    private void fetchBookmarks() {
        try {
            savedLists = CAQDataManager.getInstance().getSavedQnLists();
            populateData();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void populateData() {
        if (savedLists.size() == 0) {
            noBookmarkTV.setVisibility(View.VISIBLE);
            bookmarksList.setVisibility(View.GONE);
        } else {
            noBookmarkTV.setVisibility(View.GONE);
            bookmarksList.setVisibility(View.VISIBLE);
        }

        // The null check covers a reload that happens before prepareAdapter has created the
        // adapter; the visibility toggle above still runs in that case.
        if (bookmarksAdapter != null) {
            bookmarksAdapter.setBookmarks(savedLists);
            bookmarksAdapter.notifyDataSetChanged();
        }
    }

    private void prepareAdapter() {
        bookmarksList.setHasFixedSize(true);
        bookmarksAdapter = new CAQBookmarksAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CAQBookmarksActivity.this);

        bookmarksList.setLayoutManager(mLayoutManager);
        bookmarksList.setAdapter(bookmarksAdapter);

        bookmarksAdapter.setListener(new CAQDeleteListButtonListener() {
            @Override
            public void removeBtnAction(CAQSavedList savedList) {
                deleteSavedList(savedList);
            }
        });

        handleSwipeToDelete();
    }

    private void handleSwipeToDelete() {
        CAQRecyclerViewItemTouchHelper.CAQRecyclerItemTouchHelperListener itemTouchHelperListener = new CAQRecyclerViewItemTouchHelper.CAQRecyclerItemTouchHelperListener() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
                handleSwipe(viewHolder, direction, position);
            }
        };
        // The drag directions are 0 and the only swipe direction is LEFT, so rows cannot be
        // reordered and only a leftward swipe deletes.
        ItemTouchHelper.SimpleCallback simpleCallback = new CAQRecyclerViewItemTouchHelper(0, ItemTouchHelper.LEFT, itemTouchHelperListener);
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(bookmarksList);
    }

    private void handleSwipe(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof CAQBookmarksAdapter.CAQBookmarksListViewHolder) {
            // Looks up the row by the holder's current adapter position instead of the position
            // argument passed in.
            CAQSavedList savedList = savedLists.get(viewHolder.getAdapterPosition());
            deleteSavedList(savedList);
        }
    }

    private void deleteSavedList(CAQSavedList savedList) {
        // The data manager deletion runs even when the list is no longer in the local copy; the
        // screen is refreshed only when something was actually removed here.
        CAQDataManager.getInstance().deleteList(savedList);
        if (savedLists.contains(savedList)) {
            savedLists.remove(savedList);
            populateData();
        }
    }
}
