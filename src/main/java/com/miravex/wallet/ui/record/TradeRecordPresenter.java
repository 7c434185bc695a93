/*
 * Drives paged loading of trade records between the model and the view. reFetch resets the model's
 * page index and then calls fetch. fetch loads the current page one second after subscribing and
 * hands the records to the view together with that page's index. It then moves the index forward.
 * A failure reports a message and leaves the index unchanged.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.RepaymentListResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class TradeRecordPresenter extends TradeRecordContract.Presenter {


    @Override
    public void reFetch() {
        // The reset must come before fetch, which reads the page index from the model.
        mModel.resetPageIndex();
        fetch();
    }

    @Override
    public void fetch() {
        mView.requestStart();
        int pageSize = mModel.getPageSize();
        int pageIndex = mModel.getPageIndex();
        if (mRxManage == null || mModel == null) {
            return;
        }

        // The subscription is registered with mRxManage, which keeps it together with the
        // presenter's other subscriptions.
        mRxManage.add(mModel.loadList(pageSize, pageIndex)
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<List<RepaymentListResponse.RepaymentRecord>>() {
                    @Override
                    public void call(List<RepaymentListResponse.RepaymentRecord> cashRecords) {
                        if (mView == null || mModel == null) {
                            // This returns early if the view or model was cleared while the
                            // request was running.
                            return;
                        }
                        // The view gets the index before it is incremented. For example, the first
                        // page arrives with the starting index, and only after that does
                        // addPageIndex prepare the next one.
                        mView.onSuccess(cashRecords, mModel.getPageIndex());
                        mModel.addPageIndex();
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // The page index is not advanced on failure, so the next fetch asks for
                        // the same page again.
                        mView.onFailed();
                        mView.showMsg(error.getMessage());
                        mView.requestDone(null);
                    }
                }));
    }

    @Override
    public void setParams(String customerId, String loanAcctNo) {
        mModel.setParams(customerId, loanAcctNo);
    }


}
