/*
 * Runs the set-new-password request for the view. It first shows progress, then subscribes to the
 * model's Observable and registers the subscription with mRxManage. When a result arrives, it
 * posts the result under the "setpwd" tag, hides the progress dialog, and only after the dismiss
 * delay calls setPwdSuccess. On an error, it hides the progress dialog and then shows the error's
 * message.
 */
package com.miravex.wallet.ui.paypwd;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;

import rx.functions.Action1;

public class SetPwdPresenter extends SetPwdContract.Presenter {

    @Override
    public void setNewPwd(String mobileNum, String pwd, String captcha) {
        // Progress is shown before subscribing, so it is already visible when a fast response
        // arrives.
        mView.requestStart();

        // The subscription is added to mRxManage, which holds it for the presenter.
        mRxManage.add(mModel.setNewPwd(mobileNum, pwd, captcha)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                mView.setPwdSuccess();
                            }
                        };

                        // The result is posted before requestDone, so anything listening on
                        // "setpwd" receives it before the view is asked to finish.
                        mRxManage.post("setpwd", object);
                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // The message is copied into a final local so the delayed callback can
                        // still read it after this method returns.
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
