/*
 * Implements the contract's model by handing both the current-bill query and the instalment
 * application straight to the shared ServiceExec instance. It returns ServiceExec's Observables
 * unchanged for the presenter to subscribe to.
 */
package com.miravex.wallet.ui.repay;

import com.miravex.wallet.net.resp.ApplyInstalResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class ApplyInstalModel implements ApplyInstalContract.Model {

    @Override
    public Observable<CurrentBillResponse> currentBill(String customerId, String loanAcctNo) {
        return ServiceExec.getInstance().currentBill(customerId, loanAcctNo);
    }

    @Override
    public Observable<ApplyInstalResponse> applyInstal(String customerId, String loanAcctNo, String billMonth, String instalPeriod) {
        return ServiceExec.getInstance().applyInstal(customerId, loanAcctNo, billMonth, instalPeriod);
    }
}
