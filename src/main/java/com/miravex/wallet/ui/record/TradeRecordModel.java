/*
 * Fetches one page of repayment records for the customer given in setParams. It unwraps each
 * response into its record list and keeps the total count and has-more flag on the model for later
 * reads. setParams must run before loadList; otherwise customerId is still null when the request
 * is built.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.base.util.RxSchedulers;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.RepaymentListResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 交易记录model
 */

public class TradeRecordModel extends TradeRecordContract.Model {

    private String customerId;
    private String loanAcctNo;
    private String queryTotCnt;
    private boolean hasMore;

    @Override
    public void setParams(String customerId, String loanAcctNo) {
        this.customerId = customerId;
        this.loanAcctNo = loanAcctNo;
    }

    @Override
    public Observable<List<RepaymentListResponse.RepaymentRecord>> loadList(int pageSize, int pageIndex) {
        // The request is built from customerId and pageIndex.
        return ServiceExec.getInstance().
                repaymentDetail(customerId, pageIndex)
                .map(new Func1<RepaymentListResponse, List<RepaymentListResponse.RepaymentRecord>>() {
                    @Override
                    public List<RepaymentListResponse.RepaymentRecord> call(RepaymentListResponse resp) {
                        if (resp == null) {
                            // A null response becomes a ResponseError with code 9999, so
                            // subscribers handle it in their error callback instead of receiving a
                            // null list.
                            throw new ResponseError("9999", "未获取到交易记录");
                        }

                        // Both cached values are updated before the list is emitted, so any code
                        // that reads them in onNext sees the values for this page.
                        setQueryTotCnt(resp.getQueryTotCnt());
                        setHasMore(resp.isHasMore());
                        return resp.getList();
                    }
                }).compose(RxSchedulers.<List<RepaymentListResponse.RepaymentRecord>>io_main());
    }

    public String getQueryTotCnt() {
        return queryTotCnt;
    }

    public void setQueryTotCnt(String queryTotCnt) {
        this.queryTotCnt = queryTotCnt;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
