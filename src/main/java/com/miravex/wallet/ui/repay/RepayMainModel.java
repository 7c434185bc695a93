/*
 * Implements the repay model by delegating both calls unchanged to the ServiceExec singleton,
 * which supplies the Observables the presenter subscribes to.
 */
package com.miravex.wallet.ui.repay;

import com.miravex.wallet.net.resp.ApplyRepayResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class RepayMainModel implements RepayMainContract.Model {
    @Override
    public Observable<CurrentBillResponse> currentBill(String customerId, String loanAcctNo) {
        return ServiceExec.getInstance().currentBill(customerId, loanAcctNo);
    }

    @Override
    public Observable<ApplyRepayResponse> applyRepay(String customerId, String loanAcctNo,
                                                     String tranAmt) {
        // tranAmt is passed through as the string the activity stored from the bill.
        return ServiceExec.getInstance().applyRepay(customerId, loanAcctNo, tranAmt);
    }
}
