/*
 * Groups the package-private View, Router and Presenter contracts for the bottom-tab screens; the
 * activity, presenter and router each implement one of them.
 */
package com.daltelix.currentaffairsquiz.basewithtab;

import com.daltelix.currentaffairsquiz.base.CABaseInterfaces;

public class CAQBaseWithTabInterfaces {

    interface View extends CABaseInterfaces.BaseView {

    }

    interface Router extends CABaseInterfaces.BaseRouter {
        void showSMTab();
        void showCATab();
        void showMapsTab();
        void showPrivacyTab();
        void showFavTab();
        void showShare();
    }

    interface Presenter extends CABaseInterfaces.BasePresenter {
        void shareButtonClicked();
        void showTabForIndex(int index);
    }
}
