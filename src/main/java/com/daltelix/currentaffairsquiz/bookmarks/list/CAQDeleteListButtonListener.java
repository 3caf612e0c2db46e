/*
 * Receives the saved list whose delete button was tapped in a bookmark row.
 */
package com.daltelix.currentaffairsquiz.bookmarks.list;

import com.daltelix.currentaffairsquiz.database.CAQSavedList;

public interface CAQDeleteListButtonListener {
    void removeBtnAction(CAQSavedList savedList);
}
