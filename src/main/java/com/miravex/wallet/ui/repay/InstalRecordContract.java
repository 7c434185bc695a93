/*
 * Defines the view, presenter and model roles for the paged instalment-record list. The
 * presenter's onStart always starts loading through reFetch. Both presenter and model take the
 * customer id, loan account and bill month through setParams before any page is loaded.
 */
package com.miravex.wallet.ui.repay;

import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.base.RecyclerViewBasePresenter;
import com.miravex.wallet.base.RecylerViewBaseModel;
import com.miravex.wallet.net.resp.CurrentBillDetailResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import java.util.List;

public interface InstalRecordContract {
    interface View extends BaseView, IShowMsgView {
        void onSuccess(List<CurrentBillDetailResponse.InstalRecord> list, int pageIndex);

        void onFailed();
    }

    abstract class Presenter extends RecyclerViewBasePresenter<Model, View> {
        public abstract void setParams(String customerId, String loanAcctNo, String billMonth);

        @Override
        public void onStart() {
            reFetch();
        }
    }

    abstract class Model<InstalRecord> extends RecylerViewBaseModel {
        public abstract void setParams(String customerId, String loanAcctNo, String billMonth);
    }
}
