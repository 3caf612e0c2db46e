/*
 * Binds each saved question list to a row showing its name, its question count and a delete
 * button. The activity hands in its list through setBookmarks and a delete listener through
 * setListener. Taps on a row's delete button are forwarded to that listener along with the row's
 * list.
 */
package com.daltelix.currentaffairsquiz.bookmarks.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.database.CAQSavedList;

import java.util.ArrayList;
import java.util.Locale;

public class CAQBookmarksAdapter extends RecyclerView.Adapter<CAQBookmarksAdapter.CAQBookmarksListViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setBookmarks is called; setBookmarks replaces
     * the reference rather than copying the list.
     */
    private ArrayList<CAQSavedList> bookmarks = new ArrayList<>();
    private CAQDeleteListButtonListener listener = null;

    CAQBookmarksAdapter() {

    }

    public void setBookmarks(ArrayList<CAQSavedList> bmarks) {
        bookmarks = bmarks;
    }

    public void setListener(CAQDeleteListButtonListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CAQBookmarksListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caqbookmarklist, parent, false);
        return new CAQBookmarksListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CAQBookmarksListViewHolder holder, int position) {
        final CAQSavedList savedList = bookmarks.get(position);
        holder.bookmarkTitle.setText(savedList.getListName());
        // Exactly one question gets the singular label and any other count, including zero, gets
        // the plural, so 3 gives "3 Questions". Locale.US keeps the digits in ASCII whatever the
        // device language.
        if (savedList.getQns().size() == 1) {
            holder.qnCountTV.setText(String.format(Locale.US, "(%d Question)", savedList.getQns().size()));
        } else {
            holder.qnCountTV.setText(String.format(Locale.US, "%d Questions", savedList.getQns().size()));
        }
        // The click handler captures this row's list at bind time and does nothing if no listener
        // has been set.
        holder.dltTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeBtnAction(savedList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public class CAQBookmarksListViewHolder extends RecyclerView.ViewHolder {
        TextView bookmarkTitle;
        TextView qnCountTV;
        TextView dltTV;
        /**
         * These are public, unlike the text fields, which only code in this package can reach.
         */
        public RelativeLayout viewBackground;
        public RelativeLayout viewForeground;

        CAQBookmarksListViewHolder(View itemView) {
            super(itemView);
            bookmarkTitle = itemView.findViewById(R.id.bookmark_list_title);
            qnCountTV = itemView.findViewById(R.id.qn_count_tv);
            dltTV = itemView.findViewById(R.id.delete_list_tv);

            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);
        }
    }
}
