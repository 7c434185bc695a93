/*
 * Declares the view, presenter and model types of the set-new-password flow. The presenter takes a
 * mobile number, password and captcha, the model turns them into an Observable request, and the
 * view is told when the request succeeds.
 */
package com.miravex.wallet.ui.paypwd;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

/**
 * 设置新密码
 */
public interface SetPwdContract {

    interface View extends BaseView, IShowMsgView {

        void setPwdSuccess();

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * The arguments are passed unchanged to the model's method with the same name.
         */
        public abstract void setNewPwd(String mobileNum, String pwd, String captcha);

        /**
         * Nothing needs to load when the screen starts, so subclasses inherit an empty onStart.
         */
        @Override
        public void onStart() {

        }
    }

    interface Model extends BaseModel {

        Observable<Object> setNewPwd(String mobileNum, String pwd, String captcha);

    }
}
