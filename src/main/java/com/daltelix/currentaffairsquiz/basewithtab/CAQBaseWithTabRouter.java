/*
 * Performs bottom-tab navigation and app sharing from a bottom-tab activity. Each tab method does
 * nothing if the current activity already is that tab's screen. Otherwise it starts the target
 * screen, turns off the transition animation and finishes the current one, so tabs replace each
 * other rather than piling up on the back stack.
 */
package com.daltelix.currentaffairsquiz.basewithtab;

import android.content.Intent;

import com.daltelix.currentaffairsquiz.bookmarks.list.CAQBookmarksActivity;
import com.daltelix.currentaffairsquiz.home.CAQHomeActivity;
import com.daltelix.currentaffairsquiz.maps.CAQMapsActivity;
import com.daltelix.currentaffairsquiz.privacy.CAQPrivacyActivity;
import com.daltelix.currentaffairsquiz.studymaterial.list.CAQStudyMaterialListActivity;

public class CAQBaseWithTabRouter implements CAQBaseWithTabInterfaces.Router {
    private CAQBaseWithBottomTabActivity activity;

    CAQBaseWithTabRouter(CAQBaseWithBottomTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showSMTab() {
        // Stops a tap on the current screen's own tab from restarting that screen.
        if (activity instanceof CAQStudyMaterialListActivity) {
            return;
        }

        Intent intent = new Intent(activity, CAQStudyMaterialListActivity.class);
        activity.startActivity(intent);
        // Passing 0 for both the enter and exit animations makes the switch look like a tab change
        // rather than a new screen opening.
        activity.overridePendingTransition(0, 0);
        // Because the old screen is finished, Back from the new tab leaves it instead of returning
        // to the previous tab.
        activity.finish();
    }

    @Override
    public void showMapsTab() {
        if (activity instanceof CAQMapsActivity) {
            return;
        }

        Intent intent = new Intent(activity, CAQMapsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    @Override
    public void showCATab() {
        if (activity instanceof CAQHomeActivity) {
            return;
        }

        Intent intent = new Intent(activity, CAQHomeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    @Override
    public void showFavTab() {
        if (activity instanceof CAQBookmarksActivity) {
            return;
        }

        Intent intent = new Intent(activity, CAQBookmarksActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    @Override
    public void showPrivacyTab() {
        if (activity instanceof CAQPrivacyActivity) {
            return;
        }

        Intent intent = new Intent(activity, CAQPrivacyActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    @Override
    public void showShare() {
        // Sends fixed plain text through a system chooser, so the user picks the sharing app each
        // time.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Test your knowledge on Current Affairs using Current Affairs Quiz App:: https://bit.ly/2AETnw3");
        activity.startActivity(Intent.createChooser(shareIntent, "Choose sharing method"));
    }
}
