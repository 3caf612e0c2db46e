/*
 * Shows the two actions for the saved list chosen earlier in the shared data manager: browsing its
 * questions or starting a quiz from them. Both paths first replace the data manager's selected
 * topic with a "Favorites" topic and a subtopic named after the list, then start another screen.
 * The quiz path also asks the data manager to prepare the quiz in between. The selected saved list
 * must be set before this screen's buttons are used.
 */
package com.daltelix.currentaffairsquiz.bookmarks.intermediate;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.base.CAQBaseActivity;
import com.daltelix.currentaffairsquiz.bookmarks.details.CAQSavedQuestionsActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQSubTopic;
import com.daltelix.currentaffairsquiz.models.CAQTopic;
import com.daltelix.currentaffairsquiz.quiz.quiz.CAQQuizActivity;

import java.util.Date;

public class CAQBookmarkDetailActivity extends CAQBaseActivity {

    private Button studyMaterialTV;
    private Button startQuizTV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqbookmarkdetail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchAd();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        studyMaterialTV = findViewById(R.id.bookmark_study_material_tv);
        startQuizTV = findViewById(R.id.bookmark_quiz_tv);
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();
        studyMaterialTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSavedQuestions();
            }
        });
        startQuizTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz();
            }
        });
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showSavedQuestions() {
        updateTopic();
        Intent savedQnIntent = new Intent(CAQBookmarkDetailActivity.this, CAQSavedQuestionsActivity.class);
        startActivity(savedQnIntent);
    }

    /**
     * A quiz starts only when the list holds more than 10 questions, so 11 questions open the quiz
     * while exactly 10 show the toast instead.
     */
    private void startQuiz() {
        if (CAQDataManager.getInstance().getSelectedSavedList().getQns().size() > 10) {
            prepareAndShowQuiz();
        } else {
            Toast.makeText(CAQBookmarkDetailActivity.this, "Please favourite more questions and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh topic and subtopic on each call rather than reusing earlier ones, so the
     * subtopic carries the current list's name. It then sets the current time as the selected
     * subtopic's sync date.
     */
    private void updateTopic() {
        CAQDataManager dataManager = CAQDataManager.getInstance();
        CAQTopic topic = new CAQTopic("Favorites");
        CAQSubTopic subtopic = new CAQSubTopic(dataManager.getSelectedSavedList().getListName());
        dataManager.setSelectedTopic(topic);
        dataManager.setSelectedSubTopic(subtopic);
        dataManager.getSelectedSubTopic().setSyncDate(new Date());
    }

    /**
     * The selection is updated before the data manager prepares the quiz, and both finish before
     * the quiz screen is started.
     */
    private void prepareAndShowQuiz() {
        updateTopic();
        CAQDataManager.getInstance().prepareQuizForSavedQuestionList();
        showQuizActivity();
    }

    private void showQuizActivity() {
        Intent quizIntent = new Intent(CAQBookmarkDetailActivity.this, CAQQuizActivity.class);
        startActivity(quizIntent);
    }
}
