/*
 * Declares the view, model and presenter roles for setting a password. The presenter takes a
 * customer id, two passwords and a register token and gets an Observable reply from the model. It
 * then hands the result to the view through setPwdSuccess.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

/**
 * 设置密码
 */
public interface SetPwdContract {

    interface View extends BaseView, IShowMsgView {

        /**
         * 设置密码
         */
        void setPwdSuccess(BaseResponse response);
    }

    interface Model extends BaseModel {

        /**
         * @param customerId 身份ID
         * @param newPassword 新密码
         * @param rePassword 验证密码
         * @param registerToken 注册Token
         */
        Observable<BaseResponse> setPwd(String customerId, String newPassword, String rePassword, String registerToken);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Empty, so the onStart call that follows setVM in the activity's initPresenter has no
         * effect here.
         */
        @Override
        public void onStart() {

        }

        public abstract void setPwd(String customerId, String newPassword, String rePassword, String registerToken);
    }
}
