/*
 * Runs the step-one requests and turns their outcomes into view calls. sendCaptcha subscribes
 * quietly and reports only errors. checkMobile wraps its request in requestStart and requestDone
 * and decides, per response, whether the view moves on or shows a message. Every subscription is
 * added to mRxManage.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;

import rx.functions.Action1;

public class ForgetPwdStepOnePresenter extends ForgetPwdStepOneContract.Presenter {

    @Override
    public void sendCaptcha(String schemeId, String mobileNum) {
        // No progress dialog for the captcha request; success is ignored and only an error message
        // reaches the view.
        mRxManage.add(mModel.sendCaptcha(schemeId, mobileNum).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError responseError) {
                mView.showMsg(responseError.getMessage());
            }
        }));
    }

    @Override
    public void checkMobile(String mobileNo, String captcha, String cardNo) {
        // Progress is shown before subscribing, and both the result handler and the error handler
        // end in requestDone, so the dialog is closed either way.
        mView.requestStart();
        mRxManage.add(mModel.checkMobile(mobileNo, captcha, cardNo).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(final BaseResponse baseResponse) {
                SimpleCallback callback;
                // A response can arrive normally and still be a failure; isSuccess decides between
                // opening step two and showing getResMsg.
                if (baseResponse.isSuccess()) {
                    callback = new SimpleCallback() {
                        @Override
                        public void onCallback(Object... args) {
                            mView.checkMobileSuccess(baseResponse);
                        }
                    };
                } else {
                    // The message is read now and captured, so the callback can show it after the
                    // dialog delay.
                    final String msg = baseResponse.getResMsg();
                    callback = new SimpleCallback() {
                        @Override
                        public void onCallback(Object... args) {
                            mView.showMsg(msg);
                        }
                    };
                }
                mView.requestDone(callback);
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError responseError) {
                // Error messages take the same delayed route as failed responses, through a
                // callback passed to requestDone.
                final String msg = responseError.getMessage();
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... args) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));
    }
}
