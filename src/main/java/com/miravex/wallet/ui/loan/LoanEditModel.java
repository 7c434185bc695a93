/*
 * Forwards both requests to the ServiceExec singleton with unchanged arguments and returns its
 * Observables without subscribing; LoanEditPresenter does the subscribing.
 */
package com.miravex.wallet.ui.loan;

import com.miravex.wallet.net.resp.LoanConstantResponse;
import com.miravex.wallet.net.resp.RepayPlanResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class LoanEditModel implements LoanEditContract.Model {

    @Override
    public Observable<LoanConstantResponse> loanConstants() {
        // Nothing is cached here, so each call asks ServiceExec afresh.
        return ServiceExec.getInstance().loanConstants();
    }

    @Override
    public Observable<RepayPlanResponse> repayPlan(String customerId, String paymentAmount, String installPeriod) {
        return ServiceExec.getInstance().repayPlan(customerId, paymentAmount, installPeriod);
    }
}
