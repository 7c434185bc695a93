/*
 * Defines the forgot-password step-one contract. The model returns Observables for sending the
 * captcha and checking the mobile. The view adds checkMobileSuccess to the message and progress
 * callbacks. The presenter base class joins them with an empty onStart and an abstract
 * checkMobile.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.ui.common.ISendCaptchaModel;
import com.miravex.wallet.ui.common.ISendCaptchaPresenter;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface ForgetPwdStepOneContract {
    interface Model extends BaseModel, ISendCaptchaModel {

        /**
         * Emits the server's BaseResponse, and the presenter checks isSuccess on it besides
         * handling the error path.
         */
        Observable<BaseResponse> checkMobile(String mobileNo, String captcha, String cardNo);
    }

    interface View extends BaseView, IShowMsgView {
        void checkMobileSuccess(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<Model, View> implements ISendCaptchaPresenter {

        @Override
        public void onStart() {

        }

        public abstract void checkMobile(String mobileNo, String captcha, String cardNo);
    }
}
