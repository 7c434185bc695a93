/*
 * Defines the roles for the paged consumption record list: a model that loads pages, a view that
 * receives each page or a failure, and a presenter between them. Starting the presenter calls
 * reFetch, which in ConsumeRecordPresenter resets the page index before fetching.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.base.RecyclerViewBasePresenter;
import com.miravex.wallet.base.RecylerViewBaseModel;
import com.miravex.wallet.net.resp.ConsumeListResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import java.util.List;

public interface ConsumeRecordContract {
    interface View extends BaseView, IShowMsgView {
        /**
         * pageNo is the page index the model held when this list was requested, read before the
         * presenter advances it.
         */
        void onSuccess(List<ConsumeListResponse.ConsumeRecord> loanList, int pageNo);
        void onFailed();
    }

    abstract class Model<ConsumeRecord> extends RecylerViewBaseModel {
        /**
         * These values must be set before the first load, because the model sends the stored
         * values with every page request.
         */
        public abstract void setParams(String customerId, String loanAcctNo, String queryType, String queryDateType);
    }

    abstract class Presenter extends RecyclerViewBasePresenter<Model, View>  {
        @Override
        public void onStart() {
            reFetch();
        }

        public abstract void setParams(String customerId, String loanAcctNo, String queryType, String queryDateType);
    }
}
