/*
 * Subscribes to the model's Observables and routes results back to the view. signIn shows a
 * progress dialog first, then on success or error passes requestDone a callback, so the result
 * reaches the view after the dialog is hidden. sendCaptcha shows nothing on success and a message
 * on error. Each subscription is added to mRxManage.
 */
package com.miravex.wallet.ui.login;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.SignInResponse;

import rx.functions.Action1;

public class SignInPresenter extends SignInContract.Presenter {

    @Override
    public void sendCaptcha(String customerId, String mobileNum) {
        // The success payload is discarded; the view has already started its countdown.
        mRxManage.add(mModel.sendCaptcha(customerId, mobileNum).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // do nothing
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                mView.showMsg(error.getMessage());
            }
        }));
    }

    @Override
    public void signIn(String mobileNo, String pwd, String confirmPwd, String verifyCode) {
        // The dialog is shown before subscribing, so it is up while the request runs.
        mView.requestStart();
        mRxManage.add(mModel.signIn(mobileNo, pwd, confirmPwd, verifyCode)
                .subscribe(new Action1<SignInResponse>() {
                    @Override
                    public void call(final SignInResponse response) {
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... t) {
                                mView.signInSuccess(response);
                            }
                        };
                        // signInSuccess runs inside the callback rather than directly, so it fires
                        // only after requestDone hides the dialog.
                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // The message is read now, because the callback that shows it runs later.
                        final String msg = error.getMessage();
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... t) {
                                mView.showMsg(msg);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }));

    }
}
