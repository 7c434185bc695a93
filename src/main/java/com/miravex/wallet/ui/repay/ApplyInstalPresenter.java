/*
 * Runs the two requests for the instalment screen. Each request shows the progress dialog,
 * subscribes to the model's Observable, registers the subscription with mRxManage, and reports the
 * outcome to the view. A reply the server marks as failed is shown as a toast right away. A
 * transport error's message is instead handed to requestDone as a callback rather than being shown
 * directly.
 */
package com.miravex.wallet.ui.repay;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.ApplyInstalResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;

import rx.functions.Action1;

public class ApplyInstalPresenter extends ApplyInstalContract.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void currentBill(String customerId, String loanAcctNo) {
        mView.requestStart();
        mRxManage.add(mModel.currentBill(customerId, loanAcctNo)
        .subscribe(new Action1<CurrentBillResponse>() {
            @Override
            public void call(CurrentBillResponse response) {
                // Either of two return codes counts as success; any other code shows the server's
                // error message, and the dialog is dismissed in both cases.
                if (ResponseCode.SUCCESS.equals(response.getRetCode()) || ResponseCode.SUCCESS_2.equals(response.getRetCode())) {
                    mView.currentBillSuccess(response);
                } else {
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
                        mView.showMsg(msg);
                    }
                };

                mView.requestDone(callback);
            }
        }));
    }

    @Override
    public void applyInstal(String customerId, String loanAcctNo, String billMonth, String instalPeriod) {
        mView.requestStart();
        mRxManage.add(mModel.applyInstal(customerId, loanAcctNo, billMonth, instalPeriod)
        .subscribe(new Action1<ApplyInstalResponse>() {
            @Override
            public void call(ApplyInstalResponse response) {
                // Unlike currentBill, success here is decided by the response's own isSuccess
                // instead of by comparing return codes.
                if (response.isSuccess()) {
                    mView.applyInstalSuccess(response);
                } else {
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
                        mView.showMsg(msg);
                    }
                };

                mView.requestDone(callback);
            }
        }));
    }
}
