/*
 * Runs the repay screen's two requests: onStart fetches the current bill for the logged-in user,
 * and applyRepay submits a repayment. Each request shows the view's progress dialog, subscribes to
 * the model's Observable, routes success or an error message to the view, and ends with
 * requestDone so the dialog is dismissed.
 */
package com.miravex.wallet.ui.repay;

import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.ApplyRepayResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;
import com.miravex.wallet.user.UserCenter;

import rx.functions.Action1;

public class RepayMainPresenter extends RepayMainContract.Presenter {
    @Override
    public void onStart() {
        // Without a logged-in user no request is made and the screen keeps its initial state.
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            currentBill(user.getCustomerId(), user.getLoanAcctNo());
        }
    }

    @Override
    public void currentBill(String customerId, String loanAcctNo) {
        mView.requestStart();
        mRxManage.add(mModel.currentBill(customerId, loanAcctNo)
                .subscribe(new Action1<CurrentBillResponse>() {
                    @Override
                    public void call(CurrentBillResponse response) {
                        // Either of two success codes counts as success; any other code shows the
                        // server's error message instead.
                        if (ResponseCode.SUCCESS.equals(response.getRetCode())
                                || ResponseCode.SUCCESS_2.equals(response.getRetCode())) {
                            // 查询账单成功
                            mView.currentBillSuccess(response);
                        } else {
                            mView.showMsg(response.getErrorMsg());
                        }
                        // Runs after both branches, so the progress dialog is dismissed once any
                        // response arrives.
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // The message is read now so the callback, which runs later, shows this
                        // error.
                        final String msg = error.getMessage();
                        // The failure handling is handed to requestDone instead of run here, so
                        // the view decides when it runs relative to dismissing the dialog.
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                mView.currentBillFailed();
                                mView.showMsg(msg);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }));
    }

    @Override
    public void applyRepay(String customerId, String loanAcctNo, String tranAmt) {
        mView.requestStart();
        mRxManage.add(mModel.applyRepay(customerId, loanAcctNo, tranAmt)
                .subscribe(new Action1<ApplyRepayResponse>() {
                    @Override
                    public void call(ApplyRepayResponse response) {
                        // Unlike currentBill, success here is judged by the response's own
                        // isSuccess.
                        if (response.isSuccess()) {
                            // 申请还款成功
                            mView.applyRepaySuccess(response);
                        } else {
                            // 申请还款失败
                            mView.showMsg(response.getErrorMsg());
                        }
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        final String msg = error.getMessage();
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                // A failed repay request only shows the message; the bill already
                                // on screen is left as is.
                                mView.showMsg(msg);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }));
    }
}
