/*
 * Loads consumption record pages for the list view. reFetch resets the model's page index and then
 * fetches. fetch requests the page at the current index, with a one-second delay before
 * subscribing. A successful page is handed to the view together with its index, and only then does
 * the index advance. An error marks the view as failed and passes the message on. Both paths end
 * the view's request state.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.ConsumeListResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ConsumeRecordPresenter extends ConsumeRecordContract.Presenter{

    @Override
    public void reFetch() {
        mModel.resetPageIndex();
        fetch();
    }

    @Override
    public void fetch() {
        mView.requestStart();
        int size = mModel.getPageSize();
        int index = mModel.getPageIndex();

        if (mRxManage == null || mModel == null) {
            return;
        }
        mRxManage.add(mModel.loadList(size, index)
                //download data delay 1000 than subscribe
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<List<ConsumeListResponse.ConsumeRecord>>() {
            @Override
            public void call(List<ConsumeListResponse.ConsumeRecord> consumeRecordList) {
                // If the view or model is null by the time the page arrives, the result is dropped
                // and the page index does not advance.
                if (mView == null || mModel == null) {
                    return;
                }
                // The index is read before addPageIndex, so the view gets the index this page was
                // requested with. For example, after reFetch the first page reports the reset
                // index, and the next fetch asks for the index after it.
                mView.onSuccess(consumeRecordList, mModel.getPageIndex());
                mModel.addPageIndex();
                mView.requestDone(null);
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                // An error leaves the page index unchanged, so the next fetch requests the same
                // page again.
                mView.onFailed();
                mView.showMsg(error.getMessage());
                mView.requestDone(null);
            }
        }));
    }

    @Override
    public void setParams(String customerId, String loanAcctNo, String queryType, String queryDateType) {
        mModel.setParams(customerId, loanAcctNo, queryType, queryDateType);
    }
}
