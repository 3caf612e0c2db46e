/*
 * Shows the answer key for the quiz that CAQDataManager holds as its current quiz, as a vertical
 * list built by CAQAnswerKeyAdapter. The base activity's onCreate calls bindViews, then
 * resumeOnCreateFunctions, then handleClicks, so the views found here exist before the list and
 * title are set up. An ad is requested on every resume, and the home button replaces the whole
 * task with the home screen.
 */
package com.daltelix.currentaffairsquiz.answer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.base.CAQBaseActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.home.CAQHomeActivity;
import com.daltelix.currentaffairsquiz.models.CAQQuiz;

public class CAQAnswerKeyActivity extends CAQBaseActivity {

    //region Private Variable
    private RecyclerView answerKeyList;
    private CAQAnswerKeyAdapter answerKeyAdapter;
    private CAQQuiz quiz;
    private Button homeBtn;
    //endregion

    //region Override Methods

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqanswerkey;
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();

        // An empty subtitle makes the base class clear the subtitle view rather than show a pair
        // of empty brackets.
        updateTitleText("Answers", "");

        prepareAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchAd();
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        answerKeyList = findViewById(R.id.answer_key_list);
        homeBtn = findViewById(R.id.home_btn);

        // Keeps back visible and wired, hides share and notification; this also binds titleTV and
        // subTitleTV, which updateTitleText needs later.
        bindTopBar(false, true, true);
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();

        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHome();
            }
        });
    }

    //endregion

    //region Private Methods

    private void prepareAdapter() {
        answerKeyList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        answerKeyList.setLayoutManager(layoutManager);

        quiz = CAQDataManager.getInstance().getCurrentQuiz();
        answerKeyAdapter = new CAQAnswerKeyAdapter(this, quiz.getQuestions());
        answerKeyList.setAdapter(answerKeyAdapter);
    }

    private void showHome() {
        Intent homeIntent = new Intent(this, CAQHomeActivity.class);
        // Clearing the task means pressing back from the home screen cannot return to this answer
        // key.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        finish();
    }

    //endregion

}
