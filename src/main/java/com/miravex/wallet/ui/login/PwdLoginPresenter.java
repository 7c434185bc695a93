/*
 * Runs the two password-screen requests, login and reset-password status, with one shared pattern.
 * Each shows progress, subscribes to the model's observable, and on success or error hands the
 * view a callback through requestDone. The full response reaches loginSuccess or
 * resetPwdStatusSuccess, and an error reaches showMsg, only when that callback runs after the
 * progress dialog's delayed dismissal. Both subscriptions are handed to mRxManage from the base
 * presenter.
 */
package com.miravex.wallet.ui.login;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.PwdLoginResponse;

import rx.functions.Action1;

public class PwdLoginPresenter extends PwdLoginContract.Presenter {

    @Override
    public void login(String mobileNo, String pwd) {
        // Every path below ends in requestDone, which closes the progress dialog shown here.
        mView.requestStart();
        mRxManage.add(mModel.login(mobileNo, pwd)
                .subscribe(new Action1<PwdLoginResponse>() {
                    @Override
                    public void call(final PwdLoginResponse response) {
                        // The response is captured as final so the callback can pass it on after
                        // the dismiss delay.
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                mView.loginSuccess(response);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // Only the error message is kept; a failed login request shows it as a
                        // toast and leaves restErrorTime untouched.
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

    @Override
    public void resetPwdStatus(String mobileNo) {
        mView.requestStart();
        mRxManage.add(mModel.resetPwdStatus(mobileNo)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(final BaseResponse response) {
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                mView.resetPwdStatusSuccess(response);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // Same handling as login: the message is shown after the dialog closes.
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
