/*
 * Reuses the topics screen as the study material tab. It retitles the screen on creation, marks
 * tab 1 as selected and requests an ad on each resume, and overrides showSubTopic so that a picked
 * subtopic opens the study material screen.
 */
package com.daltelix.currentaffairsquiz.studymaterial.list;

import android.content.Intent;

import com.daltelix.currentaffairsquiz.home.CAQTopicsActivity;
import com.daltelix.currentaffairsquiz.studymaterial.material.CAQStudyMaterialActivity;

/**
 * The study material tab: the chosen subtopic's questions open in the study material screen.
 */
public class CAQStudyMaterialListActivity extends CAQTopicsActivity {

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        updateTitleText("Study Material", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen highlights this tab again.
        updateTabSelection(1);
        fetchAd();
    }

    @Override
    protected void showSubTopic() {
        startActivity(new Intent(this, CAQStudyMaterialActivity.class));
    }
}
