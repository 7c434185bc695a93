/*
 * Runs the two loan form requests. Each one shows progress on the view, subscribes to the model's
 * Observable and registers the subscription with mRxManage. The result either goes to the view or,
 * on failure, the server's message is shown instead. onStart triggers the period and usage
 * request. Every path ends in requestDone, and network errors reach the user only through the
 * callback passed to it.
 */
package com.miravex.wallet.ui.loan;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.LoanConstantResponse;
import com.miravex.wallet.net.resp.RepayPlanResponse;

import rx.functions.Action1;

public class LoanEditPresenter extends LoanEditContract.Presenter {

    @Override
    public void loanConstants() {
        mView.requestStart();
        mRxManage.add(mModel.loanConstants().subscribe(new Action1<LoanConstantResponse>() {
            @Override
            public void call(LoanConstantResponse response) {
                // A successful response with a null body still ends the progress dialog, but the
                // view gets no periods, so the picker never opens.
                if(response.isSuccess()) {
                    LoanConstantResponse.LoanConstantBody body = response.getBody();
                    if(body != null) {
                        mView.loanConstantsSuccess(body.getComUseList(),body.getPeriodList());
                    }
                } else {
                    mView.showMsg(response.getMsg());
                }
                mView.requestDone(null);
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                // The message is deferred into the callback given to requestDone instead of being
                // shown here.
                SimpleCallback simpleCallback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... params) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(simpleCallback);
            }
        }));
    }

    @Override
    public void repayPlan(String customerId, String paymentAmount, String installPeriod) {
        mView.requestStart();
        mRxManage.add(mModel.repayPlan(customerId,paymentAmount,installPeriod).subscribe(new Action1<RepayPlanResponse>() {
            @Override
            public void call(RepayPlanResponse response) {
                // Success is decided by the return code matching ResponseCode.SUCCESS_2, unlike
                // loanConstants, which uses isSuccess.
                if (ResponseCode.SUCCESS_2.equals(response.getRetCode())) {// 成功
                    mView.repayPlanSuccess(response);

                } else {
                    mView.showMsg(response.getRetMsg());
                }

                mView.requestDone(null);
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                SimpleCallback simpleCallback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... params) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(simpleCallback);
            }
        }));
    }

    @Override
    public void onStart() {
        loanConstants();
    }

}
