/*
 * Provides the presenter's network calls by forwarding each one to the ServiceExec singleton and
 * returning its Observable, with no caching or mapping here.
 */
package com.miravex.wallet.ui.loan;

import com.miravex.wallet.net.resp.ApplyCashResponse;
import com.miravex.wallet.net.resp.QueryBindDebitCardResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class LoanConfirmModel implements LoanConfirmContract.Model {

    @Override
    public Observable<QueryBindDebitCardResponse> queryBindDebitCard(String customerId) {
        return ServiceExec.getInstance().queryBindDebitCard(customerId);
    }

    @Override
    public Observable<ApplyCashResponse> applyCash(String customerId, String loanAcctNo,
                                                   String firstAmt, String instalPeriod, String comUseType,
                                                   String dynamicPwd, String cardNo, String depositBank) {

        // Arguments pass through in the same order, so the order of values in the activity's call
        // decides what the service receives.
        return ServiceExec.getInstance().applyCash(customerId, loanAcctNo, firstAmt, instalPeriod, comUseType,
                dynamicPwd, cardNo, depositBank);
    }

    @Override
    public Observable<Object> sendCaptcha(String customerId, String mobileNo) {
        // The captcha goes through sendCaptchaCash, with the mobile number passed as mobileNo.
        return ServiceExec.getInstance().sendCaptchaCash(customerId, mobileNo);
    }
}
