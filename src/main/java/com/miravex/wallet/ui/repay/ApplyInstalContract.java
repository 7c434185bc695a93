package com.miravex.wallet.ui.repay;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.ApplyInstalResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

/**
 * MVP contract for the apply-instalment screen: the model returns Observables, the presenter
 * subscribes to them and reports to the view.
 */
public interface ApplyInstalContract {

    interface Model extends BaseModel {
        /**
         * 查询期账单信息
         * @param customerId 客户号
         * @param loanAcctNo 贷款账号
         */
        Observable<CurrentBillResponse> currentBill(String customerId, String loanAcctNo);

        /**
         * 申请分期
         * @param customerId 客户号
         * @param loanAcctNo 贷款账号
         * @param billMonth 账单月
         * @param instalPeriod 分期期数
         */
        Observable<ApplyInstalResponse> applyInstal(String customerId, String loanAcctNo, String billMonth, String instalPeriod);
    }


    interface View extends BaseView, IShowMsgView {

        /**
         * Called only when the presenter judges the return code to be successful; failures arrive
         * through showMsg instead.
         */
        void currentBillSuccess(CurrentBillResponse response);

        void applyInstalSuccess(ApplyInstalResponse response);

    }

    /**
     * Gives onStart an empty default, so implementations only need to supply the two requests.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        /**
         * 查询期账单信息
         * @param customerId 客户号
         * @param loanAcctNo 贷款账号
         */
        public abstract void currentBill(String customerId, String loanAcctNo);

        /**
         * 申请分期
         * @param customerId 客户号
         * @param loanAcctNo 贷款账号
         * @param billMonth 账单月
         * @param instalPeriod 分期期数
         */
        public abstract void applyInstal(String customerId, String loanAcctNo, String billMonth, String instalPeriod);
    }
}
