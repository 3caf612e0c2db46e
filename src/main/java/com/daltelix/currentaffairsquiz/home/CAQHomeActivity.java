package com.daltelix.currentaffairsquiz.home;

import android.content.Intent;

import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQQuote;
import com.daltelix.currentaffairsquiz.quiz.quiz.CAQQuizActivity;

import java.util.ArrayList;

/**
 * The launcher and "current affairs" tab: fetches the quotes for the top bar, and starts a quiz on
 * the chosen subtopic.
 */
public class CAQHomeActivity extends CAQTopicsActivity {

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        updateTitleText("Current Affairs", "");
        fetchQuotes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTabSelection(2);
        fetchAd();
    }

    private void fetchQuotes() {
        CAQDataManager.getInstance().fetchQuotes(new CAQDataManager.CAQFetchCallback<CAQQuote>() {
            @Override
            public void onFetched(ArrayList<CAQQuote> items) {
                showRandomQuote();
            }

            @Override
            public void onFailure() {
                // The default quote stays in the top bar.
            }
        });
    }

    @Override
    protected void showSubTopic() {
        CAQDataManager.getInstance().prepareQuizForSelectedSubTopic();
        startActivity(new Intent(this, CAQQuizActivity.class));
    }
}
