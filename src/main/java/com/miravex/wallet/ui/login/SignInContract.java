/*
 * Defines the sign-in screen's model, view and presenter roles. The model returns Observables for
 * sign-in and, through ISendCaptchaModel, for sending codes. The view receives the response and
 * messages. The presenter connects the two.
 */
package com.miravex.wallet.ui.login;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.SignInResponse;
import com.miravex.wallet.ui.common.ISendCaptchaModel;
import com.miravex.wallet.ui.common.ISendCaptchaPresenter;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface SignInContract {

    interface Model extends BaseModel, ISendCaptchaModel {
        Observable<SignInResponse> signIn(String mobileNo, String pwd, String confirmPwd, String verifyCode);
    }

    interface View extends BaseView, IShowMsgView {
        void signInSuccess(SignInResponse response);
    }

    abstract class Presenter extends BasePresenter<Model, View> implements ISendCaptchaPresenter {
        /**
         * Nothing starts here; requests begin only from view actions.
         */
        @Override
        public void onStart() {
        }

        public abstract void signIn(String mobileNo, String pwd, String confirmPwd, String verifyCode);
    }
}
