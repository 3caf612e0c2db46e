/*
 * Callback through which the list adapter reports taps on a row's bookmark or report control.
 */
package com.daltelix.currentaffairsquiz.studymaterial.material;

import com.daltelix.currentaffairsquiz.models.CAQQuestion;

public interface CAQBookmarkButtonClickListener {
    void bookmarkBtnAction(CAQQuestion question);
    void reportBtnAction(CAQQuestion question);
}
