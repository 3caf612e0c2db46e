/*
 * Robolectric tests of the favourites flow, which set up saved lists through AppDriver and then
 * check what the screens show and what CAQDataManager holds. They cover saved lists with their
 * question counts, deleting a list by its button and by a swipe, the rule that a favourites quiz
 * needs more than ten questions, and searching, removing and leaving on the saved questions
 * screen.
 */
package com.daltelix.currentaffairsquiz;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;

import com.daltelix.currentaffairsquiz.bookmarks.details.CAQSavedQuestionsActivity;
import com.daltelix.currentaffairsquiz.bookmarks.intermediate.CAQBookmarkDetailActivity;
import com.daltelix.currentaffairsquiz.bookmarks.list.CAQBookmarksActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.quiz.quiz.CAQQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.daltelix.currentaffairsquiz.AppDriver.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void listsShowCountsAndDeleteByButtonAndSwipe() throws Exception {
        AppDriver.saveList("Budget", 1);
        AppDriver.saveList("Space", 3);
        CAQBookmarksActivity favourites = Robolectric.buildActivity(CAQBookmarksActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.bookmarks_list_view);
        // Checks both forms of the count: one question shows as "(1 Question)" in brackets, three
        // show as "3 Questions" without them.
        assertTrue(shownTexts(list).containsAll(Arrays.asList("Budget", "(1 Question)", "Space", "3 Questions")));

        // Deletes the first row through its own delete button; the data manager and the adapter
        // must each drop to one list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_list_tv).performClick();
        assertEquals(1, CAQDataManager.getInstance().getSavedQnLists().size());
        assertEquals(1, list.getAdapter().getItemCount());

        // A left swipe reaches the screen through the item touch helper it attached.
        AppDriver.idle();
        // ItemTouchHelper attaches itself as the list's first item decoration. Its callback is
        // private, so reflection reads it and onSwiped is called directly rather than faking a
        // drag across the screen.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // With the last list gone, the screen must show the empty message and hide the list.
        assertTrue(CAQDataManager.getInstance().getSavedQnLists().isEmpty());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_bookmarks_tv).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // A newly built screen also shows the empty message, so the empty state comes from the
        // stored lists and not from the old adapter.
        favourites = Robolectric.buildActivity(CAQBookmarksActivity.class).setup().get();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_bookmarks_tv).getVisibility());
    }

    @Test
    public void quizNeedsMoreThanTenSavedQuestions() throws Exception {
        // Ten questions is one too few: the quiz button only shows a toast and starts nothing.
        AppDriver.saveList("Ten", 10);
        CAQBookmarkDetailActivity detail = AppDriver.openDetail(0);
        detail.findViewById(R.id.bookmark_quiz_tv).performClick();
        assertEquals("Please favourite more questions and try again.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Eleven is the smallest count that starts a quiz; this second list is row 1 on the
        // favourites screen.
        AppDriver.saveList("Eleven", 11);
        detail = AppDriver.openDetail(1);
        detail.findViewById(R.id.bookmark_quiz_tv).performClick();
        AppDriver.next(detail, CAQQuizActivity.class);
        // The quiz holds all eleven saved questions and takes the list's name as its subtopic.
        assertEquals(11, CAQDataManager.getInstance().getCurrentQuiz().getQuestions().size());
        assertEquals("Eleven", CAQDataManager.getInstance().getCurrentQuiz().getSubTopicName());
    }

    @Test
    public void savedQuestionsSearchRemoveAndBack() throws Exception {
        // Saves "Mixed question 1" to "Mixed question 3", each with options ending in A to D.
        AppDriver.saveList("Mixed", 3);
        CAQBookmarkDetailActivity detail = AppDriver.openDetail(0);
        detail.findViewById(R.id.bookmark_study_material_tv).performClick();
        CAQSavedQuestionsActivity saved = AppDriver.next(detail, CAQSavedQuestionsActivity.class);
        RecyclerView list = saved.findViewById(R.id.saved_qn_ans_list);
        // The title, the list name, the number prefix, the first question and its option A must
        // all be on screen.
        assertTrue(shownTexts(saved.getWindow().getDecorView()).containsAll(Arrays.asList("Favorites", "Mixed", "1. ", "Mixed question 1", "Mixed question 1 A")));

        EditText search = saved.findViewById(R.id.search_field);
        // The search ignores case: "QUESTION 2" matches only "Mixed question 2".
        search.setText("QUESTION 2");
        assertEquals(1, list.getAdapter().getItemCount());
        // While search text is present, back clears the text and restores all three rows instead
        // of leaving the screen.
        saved.onBackPressed();
        assertEquals("", search.getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());

        // Lets the list lay out again after the filter change, so that position 0 has a view
        // holder to click.
        AppDriver.idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark_tv).performClick();
        // Cancelling the remove dialog must keep all three questions.
        AppDriver.pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark_tv).performClick();
        // Confirming removes the question from the adapter and from the stored list alike.
        AppDriver.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, CAQDataManager.getInstance().getSavedQnLists().get(0).getQns().size());

        // With no search text and no ad loaded, back leaves at once.
        saved.onBackPressed();
        assertTrue(saved.isFinishing());
    }
}
