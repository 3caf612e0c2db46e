/*
 * Takes CAQDataManager's current quiz once, when the screen is created, and keeps currentIndex as
 * its only state of its own. Each tap, previous or next changes the quiz's question objects or the
 * index, then redraws through showQuestion. That redraw also enables or disables the navigation
 * buttons, which keeps the index in range. Scoring shows a dialog that cannot be dismissed, and
 * leaving it opens the answer key and finishes this activity.
 */
package com.daltelix.currentaffairsquiz.quiz.quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.answer.CAQAnswerKeyActivity;
import com.daltelix.currentaffairsquiz.base.CAQBaseActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQQuestion;
import com.daltelix.currentaffairsquiz.models.CAQQuiz;

import java.util.Locale;

/**
 * Runs CAQDataManager's current quiz one question at a time. A tapped option becomes the
 * question's chosen answer; submit scores the quiz and goes on to the answer key.
 */
public class CAQQuizActivity extends CAQBaseActivity {

    /**
     * Index i ties option view i to option A to D; these letters are stored as chosen answers and
     * compared with case ignored.
     */
    private static final String[] OPTION_LETTERS = {"A", "B", "C", "D"};

    private CAQQuiz quiz;
    /**
     * Kept in range only through the buttons: previous is enabled above 0 and next below total -
     * 1.
     */
    private int currentIndex = 0;

    private TextView qnCountTV;
    private TextView qnTV;
    private TextView[] optionTVs = new TextView[OPTION_LETTERS.length];
    private Button previousBtn;
    private Button nextBtn;
    private Button submitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqquiz;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        bindTopBar(false, true, true);
        qnCountTV = findViewById(R.id.qn_count_tv);
        qnTV = findViewById(R.id.qn_tv);
        optionTVs[0] = findViewById(R.id.option_a_tv);
        optionTVs[1] = findViewById(R.id.option_b_tv);
        optionTVs[2] = findViewById(R.id.option_c_tv);
        optionTVs[3] = findViewById(R.id.option_d_tv);
        previousBtn = findViewById(R.id.previous_btn);
        nextBtn = findViewById(R.id.next_btn);
        submitBtn = findViewById(R.id.submit_btn);
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        // The quiz must be prepared before this activity starts, as the home screen does with
        // prepareQuizForSelectedSubTopic.
        quiz = CAQDataManager.getInstance().getCurrentQuiz();
        updateTitleText(quiz.getSubTopicName(), "");
        showQuestion();
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();
        for (int i = 0; i < optionTVs.length; i++) {
            // The loop variable changes each pass, so a final copy is captured for each listener.
            final int option = i;
            optionTVs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseOption(option);
                }
            });
        }
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex--;
                showQuestion();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex++;
                showQuestion();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuiz();
            }
        });
    }

    private void showQuestion() {
        int total = quiz.getQuestions().size();
        previousBtn.setEnabled(currentIndex > 0);
        // With 5 questions, index 4 disables next and index 0 disables previous; with 0, both are
        // disabled and the return below skips get(0), which would throw.
        nextBtn.setEnabled(currentIndex < total - 1);
        if (total == 0) {
            return;
        }
        CAQQuestion question = quiz.getQuestions().get(currentIndex);
        qnCountTV.setText(String.format(Locale.US, "Question %d of %d", currentIndex + 1, total));
        qnTV.setText(question.getQuestion());
        String[] options = {question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()};
        for (int i = 0; i < optionTVs.length; i++) {
            optionTVs[i].setText(String.format("%s. %s", OPTION_LETTERS[i], options[i]));
            // An empty chosen answer matches no letter, so a fresh question shows every option in
            // the tab bar colour.
            boolean chosen = OPTION_LETTERS[i].equalsIgnoreCase(question.getChosenAnswer());
            optionTVs[i].setBackgroundColor(getResources().getColor(chosen ? R.color.chosen_option : R.color.tab_bar));
        }
    }

    private void chooseOption(int option) {
        // Overwrites any earlier choice for this question, then redraws so the new highlight
        // shows.
        quiz.getQuestions().get(currentIndex).setChosenAnswer(OPTION_LETTERS[option]);
        showQuestion();
    }

    private void submitQuiz() {
        // Must run before the getters below, which read what it computes.
        quiz.calculateScore();
        // Locale.US keeps the decimal point, so a score of 3.5 reads "3.50".
        String result = String.format(Locale.US, "Score: %.2f\nRight: %d\nWrong: %d\nAttended: %d of %d",
                quiz.getScore(), quiz.getSuccessQuestionCount(), quiz.getFailedQuestionCount(),
                quiz.getAttendedQnCount(), quiz.getQuestions().size());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Your Score")
                .setMessage(result)
                .setCancelable(false)
                .setPositiveButton("Answer Key", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showAnswerKey();
                    }
                });
        builder.show();
    }

    private void showAnswerKey() {
        startActivity(new Intent(this, CAQAnswerKeyActivity.class));
        // The answer key replaces the finished quiz, so back from it does not return here.
        finish();
    }
}
