/*
 * Declares the view, model and presenter roles of the forgotten-password reset. The presenter
 * takes a customer id and two passwords and gets an Observable reply from the model. It then hands
 * the result to the view through updatePwdSuccess.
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
public interface ForgetPwdStepTwoContract {

    interface View extends BaseView, IShowMsgView {

        /**
         * 更改密码
         */
        void updatePwdSuccess(BaseResponse response);
    }

    interface Model extends BaseModel {

        /**
         * @param customerId 身份ID
         * @param newPassword 新密码
         * @param rePassword 验证密码
         */
        Observable<BaseResponse> updatePwd(String customerId, String newPassword, String rePassword);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Empty, so the onStart call made after setVM in the activity's initPresenter has no
         * effect here.
         */
        @Override
        public void onStart() {

        }

        public abstract void updatePwd(String customerId, String newPassword, String rePassword);
    }
}
