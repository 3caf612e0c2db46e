/*
 * Tab activity that shows the privacy layout under a "Privacy Policy" title; each time it resumes
 * it marks tab 4 as selected and fetches an ad.
 */
package com.daltelix.currentaffairsquiz.privacy;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.basewithtab.CAQBaseWithBottomTabActivity;

/**
 * The privacy tab: shows the app's privacy policy.
 */
public class CAQPrivacyActivity extends CAQBaseWithBottomTabActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqprivacy;
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        updateTitleText("Privacy Policy", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTabSelection(4);
        fetchAd();
    }
}
