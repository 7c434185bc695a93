package com.miravex.wallet.ui.login;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.PwdLoginResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

/**
 * MVP contract for the password step; responses are passed on whole so the view can read their
 * code, token and error count.
 */
public interface PwdLoginContract {
    interface Model extends BaseModel {
        Observable<PwdLoginResponse> login(String mobileNo, String pwd);

        Observable<BaseResponse> resetPwdStatus(String mobileNo);
    }

    interface View extends BaseView, IShowMsgView {
        void loginSuccess(PwdLoginResponse response);

        /**
         * Receives the reset-status reply; the view decides from its code whether the reset flow
         * may start.
         */
        void resetPwdStatusSuccess(BaseResponse response);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() { }

        public abstract void login(String mobileNo, String pwd);

        public abstract void resetPwdStatus(String mobileNo);
    }
}
