/*
 * Turns a tab index into navigation by recording the index in the shared CAQDataManager and then
 * asking its router to open the matching screen. The view passed in must be a
 * CAQBaseWithBottomTabActivity, because the constructor casts it to build the router.
 */
package com.daltelix.currentaffairsquiz.basewithtab;

import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;

public class CAQBaseWithTabPresenter implements CAQBaseWithTabInterfaces.Presenter {

    private CAQBaseWithTabInterfaces.View view;
    private CAQBaseWithTabRouter router;

    CAQBaseWithTabPresenter(CAQBaseWithTabInterfaces.View view) {
        this.view = view;
        this.router = new CAQBaseWithTabRouter((CAQBaseWithBottomTabActivity) view);
    }

    @Override
    public void onDestroy() {
        // After this both fields are null, so no other presenter method may be called.
        view = null;
        router = null;
    }

    @Override
    public void showTabForIndex(int index) {
        // Recorded before routing, even for indices outside 0 to 4, which open nothing.
        CAQDataManager.getInstance().setTabIndex(index);

        switch (index) {
            case 0 :
                router.showMapsTab();
                break;
            case 1 :
                router.showSMTab();
                break;
            case 2:
                router.showCATab();
                break;
            case 3:
                router.showFavTab();
                break;
            case 4:
                router.showPrivacyTab();
                break;
            default:
                break;
        }
    }

    @Override
    public void shareButtonClicked() {
        router.showShare();
    }
}
