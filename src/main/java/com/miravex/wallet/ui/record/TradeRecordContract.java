/*
 * Ties together the view, presenter and model of the paged repayment records list. The presenter
 * refetches in onStart, after setParams has given it the customer id and loan account. Results
 * reach the view as onSuccess with the page index, or as onFailed.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.base.RecyclerViewBasePresenter;
import com.miravex.wallet.base.RecylerViewBaseModel;
import com.miravex.wallet.net.resp.RepaymentListResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import java.util.List;

public interface TradeRecordContract {

    interface View extends BaseView, IShowMsgView {

        void onSuccess(List<RepaymentListResponse.RepaymentRecord> data, int pageIndex);

        void onFailed();

    }

    abstract class Presenter extends RecyclerViewBasePresenter<Model, View> {

        @Override
        public void onStart() {
            reFetch();
        }

        public abstract void setParams(String customerId, String loanAcctNo);

    }

    abstract class Model<CashRecord> extends RecylerViewBaseModel {

        public abstract void setParams(String customerId, String loanAcctNo);

    }

}
