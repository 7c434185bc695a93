/*
 * Runs the login-status request for InputMobileActivity: it shows progress and subscribes to the
 * model. On both the success and the error path it hands the view a callback through requestDone,
 * so the result code or the error message reaches the view only as the progress dialog is
 * dismissed. The subscription is handed to mRxManage from the base presenter.
 */
package com.miravex.wallet.ui.login;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;

import rx.functions.Action1;

public class InputMobilePresenter extends InputMobileContract.Presenter {

    @Override
    public void getLoginStatus(String mobileNo) {
        mView.requestStart();
        mRxManage.add(mModel.getLoginStatus(mobileNo)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String resCode) {
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                mView.getLoginStatusSuccess(resCode);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // Only the error's message is kept, and the final local lets the callback
                        // read it later.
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
