/*
 * Tests quiz scoring through the screens and directly on the model. The first test plays a quiz
 * built from eleven favourites, then checks navigation, the highlight on a chosen option, the
 * score dialog, the answer key colours and the home button's intent. The second test gives CAQQuiz
 * four chosen answers directly to pin down the scoring rules.
 */
package com.daltelix.currentaffairsquiz;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.answer.CAQAnswerKeyActivity;
import com.daltelix.currentaffairsquiz.bookmarks.intermediate.CAQBookmarkDetailActivity;
import com.daltelix.currentaffairsquiz.home.CAQHomeActivity;
import com.daltelix.currentaffairsquiz.models.CAQQuestion;
import com.daltelix.currentaffairsquiz.models.CAQQuiz;
import com.daltelix.currentaffairsquiz.models.CAQSubTopic;
import com.daltelix.currentaffairsquiz.quiz.quiz.CAQQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void favouritesQuizScoresAndAnswerKeyColoursAnswers() throws Exception {
        AppDriver.saveList("Revision", 11);
        CAQBookmarkDetailActivity detail = AppDriver.openDetail(0);
        detail.findViewById(R.id.bookmark_quiz_tv).performClick();
        CAQQuizActivity quiz = AppDriver.next(detail, CAQQuizActivity.class);
        assertEquals("Revision", text(quiz, R.id.title_tv));

        // Five right (A), two wrong (B), four left alone.
        for (int i = 0; i < 7; i++) {
            // Questions 1 to 5 get A, which is the saved right answer, and questions 6 and 7 get
            // B. Next follows each pick, leaving the quiz on question 8.
            quiz.findViewById(i < 5 ? R.id.option_a_tv : R.id.option_b_tv).performClick();
            quiz.findViewById(R.id.next_btn).performClick();
        }
        assertEquals("Question 8 of 11", text(quiz, R.id.qn_count_tv));
        // Going back shows question 7 with B still highlighted and A not, so a choice survives
        // navigation.
        quiz.findViewById(R.id.previous_btn).performClick();
        assertEquals("Revision question 7", text(quiz, R.id.qn_tv));
        int chosen = quiz.getResources().getColor(R.color.chosen_option);
        assertEquals(chosen, ((ColorDrawable) quiz.findViewById(R.id.option_b_tv).getBackground()).getColor());
        assertTrue(chosen != ((ColorDrawable) quiz.findViewById(R.id.option_a_tv).getBackground()).getColor());

        quiz.findViewById(R.id.submit_btn).performClick();
        String score = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // 5 right minus a third for each of the 2 wrong answers gives 5 − 0.667 = 4.33 to two
        // decimals. The four untouched questions count neither way, and 7 of 11 were attended.
        assertEquals("Score: 4.33\nRight: 5\nWrong: 2\nAttended: 7 of 11", score);
        AppDriver.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Confirming the score dialog finishes the quiz and starts the answer key.
        assertTrue(quiz.isFinishing());

        CAQAnswerKeyActivity answers = AppDriver.next(quiz, CAQAnswerKeyActivity.class);
        RecyclerView key = answers.findViewById(R.id.answer_key_list);
        assertEquals(11, key.getAdapter().getItemCount());
        // Row 0 was answered A, which is right, so option 1 shows the right colour.
        assertEquals(R.color.right_answer, colourOf(key, 0, R.id.option1_tv));
        // Row 5, question 6, was answered B: B shows as wrong while A, the right answer, shows as
        // right.
        assertEquals(R.color.wrong_answer, colourOf(key, 5, R.id.option2_tv));
        assertEquals(R.color.right_answer, colourOf(key, 5, R.id.option1_tv));
        // Row 8 was never answered: its right option takes the skipped colour and the other
        // options stay black.
        assertEquals(R.color.skipped_qn, colourOf(key, 8, R.id.option1_tv));
        assertEquals(R.color.answer_key_black, colourOf(key, 8, R.id.option2_tv));

        answers.findViewById(R.id.home_btn).performClick();
        Intent home = shadowOf(answers).getNextStartedActivity();
        assertEquals(CAQHomeActivity.class.getName(), home.getComponent().getClassName());
        // The two flags clear the task, so back from home cannot return to the answer key.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(answers.isFinishing());
    }

    @Test
    public void scoreIgnoresUnansweredAndCaseAndDoesNotAddUp() throws Exception {
        // Built without the data manager or any screen, so only CAQQuiz's own scoring runs.
        CAQQuiz quiz = new CAQQuiz(new CAQSubTopic("Rules"));
        ArrayList<CAQQuestion> questions = new ArrayList<>();
        // Every question's right answer is A. "a" counts as right despite its case, "C" counts as
        // wrong, and the empty string and null count as unanswered.
        for (String chosen : Arrays.asList("a", "C", "", null)) {
            CAQQuestion question = AppDriver.question("Rule " + chosen, "A");
            question.setChosenAnswer(chosen);
            questions.add(question);
        }
        quiz.setQuestions(questions);
        // Called twice on purpose: the counts stay at 1, 1 and 2, so each call recomputes instead
        // of adding to the last result.
        quiz.calculateScore();
        quiz.calculateScore();
        assertEquals(1, quiz.getSuccessQuestionCount());
        assertEquals(1, quiz.getFailedQuestionCount());
        assertEquals(2, quiz.getAttendedQnCount());
        // 1 right minus a third for the 1 wrong gives 2/3.
        assertEquals(2.0 / 3, quiz.getScore(), 1e-9);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The colour resource whose value the option at the answer key row shows. */
    private static int colourOf(RecyclerView key, int row, int option) {
        // Scrolling and idling first give the row a view holder; without one,
        // findViewHolderForAdapterPosition returns null.
        key.scrollToPosition(row);
        AppDriver.idle();
        int colour = ((TextView) key.findViewHolderForAdapterPosition(row).itemView.findViewById(option)).getCurrentTextColor();
        // Matches the text colour against each candidate's value in this order, so if two
        // resources share a value the earlier one is returned; 0 means none matched.
        for (int id : new int[]{R.color.right_answer, R.color.wrong_answer, R.color.skipped_qn, R.color.answer_key_black}) {
            if (key.getResources().getColor(id) == colour) {
                return id;
            }
        }
        return 0;
    }
}
