/*
 * Groups marker interfaces for presenter, view, router, interactor and interactor output; only the
 * presenter declares a method, onDestroy.
 */
package com.daltelix.currentaffairsquiz.base;

public class CABaseInterfaces {

    public interface BasePresenter {
        void onDestroy();
    }

    public interface BaseView {

    }

    public interface BaseRouter {

    }

    public interface BaseInteractor {

    }

    public interface BaseInteractorOutput {

    }

}
