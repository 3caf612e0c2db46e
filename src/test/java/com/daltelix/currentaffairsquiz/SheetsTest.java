/*
 * Tests the screens that load topics, quotes and questions from the local sheet server started
 * before each test. It covers the home screen's topics and quote, starting a quiz from a subtopic,
 * searching study material and bookmarking it into favourites, and the error path when a
 * subtopic's sheet is missing. Each test polls the main looper until fetched data shows, because
 * the fetches finish in the background.
 */
package com.daltelix.currentaffairsquiz;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.bookmarks.list.CAQBookmarksActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.home.CAQHomeActivity;
import com.daltelix.currentaffairsquiz.models.CAQQuestion;
import com.daltelix.currentaffairsquiz.models.CAQQuiz;
import com.daltelix.currentaffairsquiz.models.CAQQuote;
import com.daltelix.currentaffairsquiz.quiz.quiz.CAQQuizActivity;
import com.daltelix.currentaffairsquiz.studymaterial.list.CAQStudyMaterialListActivity;
import com.daltelix.currentaffairsquiz.studymaterial.material.CAQStudyMaterialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.daltelix.currentaffairsquiz.AppDriver.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SheetsTest {

    @Before
    public void startSheetServer() throws Exception {
        AppDriver.ensureSheetServer();
    }

    @Test
    public void homeShowsTopicsAndQuoteAndStartsQuizOnSubtopic() throws Exception {
        final CAQHomeActivity home = Robolectric.buildActivity(CAQHomeActivity.class).setup().get();
        final RecyclerView topics = home.findViewById(R.id.topics_rv);
        final TextView quote = home.findViewById(R.id.quotes_tv);
        // Waiting until the quote differs from CAQQuote.newQuote()'s text ensures that a fetched
        // quote has replaced the one shown before the fetch.
        AppDriver.waitFor(() -> topics.getAdapter().getItemCount() > 0
                && !quote.getText().toString().equals(CAQQuote.newQuote().getQuote()));
        // Either of the two shown quotes may be picked, so the test accepts both.
        assertTrue(Arrays.asList("Knowledge is power.", "An investment in knowledge pays the best interest.").contains(quote.getText().toString()));
        List<String> texts = shownTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Current Affairs", "Share", "Alerts", "Economy", "Science", "Maps", "Privacy")));
        // Rows the sheets mark as retired, one topic and one quote, must not appear.
        assertTrue(!texts.contains("Sports") && !texts.contains("This retired quote is never shown."));
        assertEquals(R.mipmap.ic_ca_tab, shadowOf(((ImageView) home.findViewById(R.id.bottom_ca_tab)).getDrawable()).getCreatedFromResId());

        // Tapping the first topic opens a dialog that lists its two subtopics in order.
        AppDriver.tapRow(topics, 0);
        AlertDialog subTopics = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = subTopics.getListView();
        assertEquals(Arrays.asList("Budget", "Trade"), Arrays.asList(items.getAdapter().getItem(0).toString(), items.getAdapter().getItem(1).toString()));
        assertEquals(2, items.getAdapter().getCount());
        // Picking Budget shows the loading overlay while its questions are fetched.
        items.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading_indicator_container).getVisibility());
        // peekNextStartedActivity looks at the intent without consuming it, so next can still take
        // it afterwards.
        AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        AppDriver.next(home, CAQQuizActivity.class);
        CAQQuiz quiz = CAQDataManager.getInstance().getCurrentQuiz();
        assertEquals("Budget", quiz.getSubTopicName());
        // All twelve Budget questions arrive, and each has the active status.
        assertEquals(12, quiz.getQuestions().size());
        for (CAQQuestion question : quiz.getQuestions()) {
            assertEquals("active", question.getStatus());
        }
    }

    @Test
    public void studyMaterialFromListSearchesAndBookmarksIntoFavourites() throws Exception {
        final CAQStudyMaterialListActivity list = Robolectric.buildActivity(CAQStudyMaterialListActivity.class).setup().get();
        final RecyclerView topics = list.findViewById(R.id.topics_rv);
        // Waits until both topics have loaded; row 1 is the second topic, and its first subtopic
        // is then picked.
        AppDriver.waitFor(() -> topics.getAdapter().getItemCount() == 2);
        AppDriver.tapRow(topics, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AppDriver.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        CAQStudyMaterialActivity material = AppDriver.next(list, CAQStudyMaterialActivity.class);
        RecyclerView questions = material.findViewById(R.id.qn_ans_list);
        // The four questions show with a number prefix, the question text and their options.
        assertEquals(4, questions.getAdapter().getItemCount());
        assertTrue(shownTexts(questions).containsAll(Arrays.asList("1. ", "Which planet is called the Red Planet?", "Mars", "Gravity")));

        EditText search = material.findViewById(R.id.search_field);
        // The search ignores case, and "PLANET" keeps two of the four questions.
        search.setText("PLANET");
        assertEquals(2, questions.getAdapter().getItemCount());
        // Back with search text present clears the search and restores all four rows instead of
        // leaving.
        material.onBackPressed();
        assertEquals(4, questions.getAdapter().getItemCount());

        // Tapping the favourite icon switches it to the red drawable.
        material.findViewById(R.id.fav_img).performClick();
        assertEquals(R.drawable.ic_fav_red, shadowOf(((ImageView) material.findViewById(R.id.fav_img)).getDrawable()).getCreatedFromResId());

        // Choice 0 asks for a new list name, and an empty name is refused with a toast.
        bookmarkRow(questions, 0, 0, "");
        assertEquals("Please try with valid list name.", ShadowToast.getTextOfLatestToast());
        // Row 0 goes into a new list named "Space revision".
        bookmarkRow(questions, 0, 0, "Space revision");
        // Choice 1 picks the existing list, so no name dialog follows and the list now holds two
        // questions.
        bookmarkRow(questions, 1, 1, null);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

        // A new favourites screen must show the new list with both questions.
        CAQBookmarksActivity favourites = Robolectric.buildActivity(CAQBookmarksActivity.class).setup().get();
        assertTrue(shownTexts(favourites.findViewById(R.id.bookmarks_list_view)).containsAll(Arrays.asList("Space revision", "2 Questions")));
    }

    @Test
    public void missingSheetEndsInToastWithOverlayGone() throws Exception {
        final CAQHomeActivity home = Robolectric.buildActivity(CAQHomeActivity.class).setup().get();
        final RecyclerView topics = home.findViewById(R.id.topics_rv);
        // The topics must load before the sheet is moved, so that only the subtopic's question
        // fetch fails.
        AppDriver.waitFor(() -> topics.getAdapter().getItemCount() == 2);
        AppDriver.withoutSheet("science-space", () -> {
            AppDriver.tapRow(topics, 1);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            return null;
        });
        assertEquals("Something went wrong. Please try after sometime.", ShadowToast.getTextOfLatestToast());
        // The overlay is hidden again after the failure, so the screen is usable.
        assertEquals(View.GONE, home.findViewById(R.id.loading_indicator_container).getVisibility());
    }

    /** Bookmarks the row's question into the list at the choice; choice 0 makes a new list named name. */
    private static void bookmarkRow(RecyclerView questions, int row, int choice, String name) {
        // Lets the list lay out so that the row has a view holder to click.
        AppDriver.idle();
        questions.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.bookmark_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        AppDriver.idle();
        // A null name skips the name dialog, which fits adding to an existing list.
        if (name != null) {
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextDialogUserInput)).setText(name);
            AppDriver.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        }
    }
}
