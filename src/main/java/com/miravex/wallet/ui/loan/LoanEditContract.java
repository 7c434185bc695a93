/*
 * Declares the three roles of the loan form screen. The Model exposes the two server requests as
 * Observables, the Presenter subscribes to them, and the View receives the results or a message.
 */
package com.miravex.wallet.ui.loan;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.bean.Period;
import com.miravex.wallet.bean.UseType;
import com.miravex.wallet.net.resp.LoanConstantResponse;
import com.miravex.wallet.net.resp.RepayPlanResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import java.util.ArrayList;

import rx.Observable;

public interface LoanEditContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Empty default; LoanEditPresenter overrides it to start the loanConstants request.
         */
        @Override
        public void onStart() {

        }

        public abstract void loanConstants();// 分期和用途

        public abstract void repayPlan(String customerId, String paymentAmount, String installPeriod);// 查询还款计划

    }

    interface Model extends BaseModel {

        Observable<LoanConstantResponse> loanConstants();// 分期和用途

        Observable<RepayPlanResponse> repayPlan(String customerId, String paymentAmount, String installPeriod);// 查询还款计划
    }

    interface View extends BaseView, IShowMsgView {

        /**
         * Either list may be null; the activity skips a null list.
         */
        void loanConstantsSuccess(ArrayList<UseType> comUseList,ArrayList<Period> periodList);// 分期和用途

        void repayPlanSuccess(RepayPlanResponse response);// 查询还款计划

    }

}
