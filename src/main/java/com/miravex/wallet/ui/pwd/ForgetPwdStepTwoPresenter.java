/*
 * Runs the password reset request. It shows progress on the view, subscribes to the model's
 * Observable and keeps the subscription in mRxManage. Success and error are each wrapped in a
 * SimpleCallback handed to requestDone. The view therefore decides when the outcome is delivered
 * relative to hiding its progress dialog.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;

import rx.functions.Action1;

public class ForgetPwdStepTwoPresenter extends ForgetPwdStepTwoContract.Presenter {

    @Override
    public void updatePwd(String customerId, String newPassword, String rePassword) {
        // Progress starts before the subscription, and both outcomes below end in requestDone.
        mView.requestStart();

        mRxManage.add(mModel.updatePwd(customerId, newPassword, rePassword)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(final BaseResponse response) {
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                // The response is forwarded as is, including a reply whose
                                // isSuccess is false, which the view then handles.
                                mView.updatePwdSuccess(response);
                            }
                        };

                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(final ResponseError error) {
                        // The message is read once, when the error arrives, and captured for the
                        // callback. Errors reach only showMsg, never updatePwdSuccess.
                        final String msg = error.getMessage();

                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                mView.showMsg(msg);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }));
    }
}
