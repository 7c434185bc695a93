/*
 * Drives loading of the instalment list. reFetch rewinds the model's page index and then fetches.
 * fetch requests one page, delays subscribing by one second, reports the page to the view and
 * advances the page index. Both success and error end with requestDone, so the view can stop its
 * loading indicator.
 */
package com.miravex.wallet.ui.repay;

import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.CurrentBillDetailResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class InstalRecordPresenter extends InstalRecordContract.Presenter {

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
        if (null == mRxManage || null == mModel) {
            return;
        }
        mRxManage.add(mModel.loadList(size, index)
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<List<CurrentBillDetailResponse.InstalRecord>>() {
                    @Override
                    public void call(List<CurrentBillDetailResponse.InstalRecord> recordList) {
                        if (null == mView || null == mModel) {
                            return;
                        }
                        // The view receives the index this page was loaded with; the index moves
                        // on only after delivery, so the next fetch asks for the following page.
                        mView.onSuccess(recordList, mModel.getPageIndex());
                        mModel.addPageIndex();
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError err) {
                        mView.onFailed();
                        mView.showMsg(err.getMessage());
                        mView.requestDone(null);
                    }
                }));
    }

    @Override
    public void setParams(String customerId, String loanAcctNo, String billMonth) {
        mModel.setParams(customerId, loanAcctNo, billMonth);
        // Each call also resets the model's page size to 10000.
        mModel.setPageSize(10000);
    }
}
