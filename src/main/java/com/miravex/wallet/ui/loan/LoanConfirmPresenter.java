/*
 * Runs the loan confirm screen's three requests against the model and reports the results to the
 * view. Each subscription is added to mRxManage. The card query and the application show the
 * progress dialog with requestStart and end it with requestDone, while captcha sending shows
 * nothing except errors. Follow-up messages and navigation are wrapped in a SimpleCallback and
 * handed to requestDone, which passes them on with the delayed dialog dismissal.
 */
package com.miravex.wallet.ui.loan;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.ApplyCashResponse;
import com.miravex.wallet.net.resp.QueryBindDebitCardResponse;

import rx.functions.Action1;

public class LoanConfirmPresenter extends LoanConfirmContract.Presenter {

    @Override
    public void queryBindDebitCard(String customerId) {
        mView.requestStart();
        mRxManage.add(mModel.queryBindDebitCard(customerId)
                .subscribe(new Action1<QueryBindDebitCardResponse>() {
                    @Override
                    public void call(QueryBindDebitCardResponse resp) {
                        // A failed response shows its message at once, before requestDone(null)
                        // starts hiding the dialog; only the network-error path defers its message
                        // to the callback.
                        if (resp.isSuccess()) {
                            mView.queryBindDebitCardSuccess(resp.getBody());
                        }
                        else {
                            mView.showMsg(resp.getMsg());
                        }

                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError responseError) {
                        // The message is captured as final so the callback can show it after the
                        // dismissal delay.
                        final String msg = responseError.getMessage();
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... args) {
                                mView.showMsg(msg);
                            }
                        };
                        mView.requestDone(callback);
                    }
                })
        );
    }

    @Override
    public void applyCash(String customerId, String loanAcctNo, String firstAmt, String instalPeriod, String comUseType,
                          String dynamicPwd, String cardNo, String depositBank) {

        mView.requestStart();
        mRxManage.add(mModel.applyCash(customerId, loanAcctNo, firstAmt, instalPeriod, comUseType,
                dynamicPwd, cardNo, depositBank)
                .subscribe(new Action1<ApplyCashResponse>() {
                    @Override
                    public void call(final ApplyCashResponse response) {
                        SimpleCallback callback;
                        // Both outcomes become a callback, so the result screen or the error
                        // message appears only through requestDone. The error text comes from
                        // getErrorMsg here, whereas the card query uses getMsg.
                        if (response.isSuccess()) {
                            callback = new SimpleCallback() {
                                @Override
                                public void onCallback(Object... args) {
                                    mView.applyCashSuccess();
                                }
                            };
                        }
                        else {
                            final String msg = response.getErrorMsg();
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

    @Override
    public void sendCaptcha(String customerId, String mobile) {
        // There is no progress dialog and no requestDone here; the countdown already started in
        // the activity is the visible feedback.
        mRxManage.add(mModel.sendCaptcha(customerId, mobile)
                .subscribe(new Action1<Object>() {
                    // A successful send is ignored; only failures reach the user, as an immediate
                    // message.
                    @Override
                    public void call(Object o) {
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError responseError) {
                        mView.showMsg(responseError.getMessage());
                    }
                })
        );
    }
}
