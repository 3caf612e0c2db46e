/*
 * Callback the saved-questions adapter fires with the question whose bookmark control was tapped.
 */
package com.daltelix.currentaffairsquiz.bookmarks.details;

import com.daltelix.currentaffairsquiz.database.CAQSavedQn;

public interface CAQRemoveButtonClickListener {
    void removeBtnAction(CAQSavedQn qn);
}
