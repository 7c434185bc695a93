/*
 * Declares the login-status contract: the model turns a mobile number into an Observable of a
 * response code, the view receives that code, and the presenter base adds a no-op onStart.
 */
package com.miravex.wallet.ui.login;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface InputMobileContract {
    interface Model extends BaseModel {
        Observable<String> getLoginStatus(String mobileNo);
    }

    interface View extends BaseView, IShowMsgView {
        void getLoginStatusSuccess(String resCode);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() { }

        public abstract void getLoginStatus(String mobileNo);
    }
}
