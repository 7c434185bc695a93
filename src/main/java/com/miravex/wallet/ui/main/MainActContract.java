/*
 * Declares the main screen's model, view and presenter roles: the view can be told which tab to
 * show, and the presenter's onStart does nothing.
 */
package com.miravex.wallet.ui.main;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;

public interface MainActContract {
    
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void showTab(int willTab);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override public void onStart() {
        }
    }
}
