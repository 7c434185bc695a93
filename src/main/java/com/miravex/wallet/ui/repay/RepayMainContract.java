/*
 * Declares the three roles of the repay screen: the Model returns rx Observables for the bill
 * query and the repay request, and the abstract Presenter drives them and reports to the View
 * through its callbacks.
 */
package com.miravex.wallet.ui.repay;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.ApplyRepayResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface RepayMainContract {
    interface View extends BaseView,IShowMsgView {
        void currentBillSuccess(CurrentBillResponse response);
        void currentBillFailed();
        void applyRepaySuccess(ApplyRepayResponse response);
    }

    interface Model extends BaseModel {
        Observable<CurrentBillResponse> currentBill(String customerId, String loanAcctNo);
        Observable<ApplyRepayResponse> applyRepay(String customerId, String loanAcctNo,
                                                  String tranAmt);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Empty by default; a concrete presenter overrides it to start loading when the view calls
         * onStart.
         */
        @Override
        public void onStart() {

        }

        public abstract void currentBill(String customerId, String loanAcctNo);

        public abstract void applyRepay(String customerId, String loanAcctNo, String tranAmt);
    }

}
