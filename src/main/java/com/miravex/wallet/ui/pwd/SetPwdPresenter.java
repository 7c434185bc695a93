/*
 * Runs the set-password request. It shows progress on the view, subscribes to the model's
 * Observable and keeps the subscription in mRxManage. Success and error are each wrapped in a
 * SimpleCallback passed to requestDone. The view therefore controls when the outcome is delivered
 * relative to hiding its progress dialog.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;

import rx.functions.Action1;

public class SetPwdPresenter extends SetPwdContract.Presenter {

    @Override
    public void setPwd(String customerId, String newPassword, String rePassword, String registerToken) {
        // Progress starts before the subscription, and both outcomes below finish with
        // requestDone.
        mView.requestStart();

        mRxManage.add(mModel.setPwd(customerId, newPassword, rePassword, registerToken)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(final BaseResponse response) {
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                // Every response that arrives is forwarded as is, so setPwdSuccess
                                // runs for each reply, whatever it reports.
                                mView.setPwdSuccess(response);
                            }
                        };

                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(final ResponseError error) {
                        // The message is captured once, when the error arrives, for use in the
                        // callback. Errors only reach showMsg and never setPwdSuccess.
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
