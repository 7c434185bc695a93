/*
 * Runs the two requests of the first password step and routes their results to the view, adding
 * every subscription to mRxManage. sendCaptcha reacts only to failure, by showing the error
 * message. checkMobile brackets its request with requestStart and requestDone. Each outcome is
 * wrapped in a SimpleCallback that the view runs through requestDone: navigation via
 * checkMobileSuccess, or a message via showMsg.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;

import rx.functions.Action1;

public class SetPwdStepOnePresenter extends ForgetPwdStepOneContract.Presenter {

    @Override
    public void sendCaptcha(String customerId, String cellNumber) {
        // The success handler is empty because the view already started its countdown before
        // calling.
        mRxManage.add(mModel.sendCaptcha(customerId,cellNumber)
                .subscribe(new Action1<Object>() {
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
    public void checkMobile(String tel, String smsCode, String cardNo) {
        // Shows the progress dialog before subscribing, so it is visible for the whole request.
        mView.requestStart();
        mRxManage.add(mModel.checkMobile(tel, smsCode, cardNo)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(final BaseResponse response) {
                        SimpleCallback callback;
                        // A reply with isSuccess false still ends the dialog normally, but shows
                        // the server's resMsg instead of navigating.
                        if (response.isSuccess()) {
                            callback = new SimpleCallback() {

                                @Override
                                public void onCallback(Object... objects) {
                                    mView.checkMobileSuccess(response);
                                }
                            };
                        } else {
                            // Captured into a final local so the anonymous callback can read it
                            // later.
                            final String msg = response.getResMsg();
                            callback = new SimpleCallback() {

                                @Override
                                public void onCallback(Object... objects) {
                                    mView.showMsg(msg);
                                }
                            };
                        }
                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError responseError) {
                        // Transport or parsing failures arrive as a ResponseError; its message is
                        // shown after the dialog is hidden, like a server-side failure.
                        final String msg = responseError.getMessage();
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
