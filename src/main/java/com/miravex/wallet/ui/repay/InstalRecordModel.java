/*
 * Loads the instalment records for one customer, loan account and bill month from the remote
 * bill-detail service. Each loaded page also overwrites the total count and has-more flag kept
 * here. Results pass through the io_main scheduler transform before they reach subscribers.
 */
package com.miravex.wallet.ui.repay;

import com.miravex.wallet.base.util.RxSchedulers;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.CurrentBillDetailResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class InstalRecordModel extends InstalRecordContract.Model {
    private String queryTotCnt;
    private boolean hasMore;

    private String customerId;
    private String loanAcctNo;
    private String billMonth;

    @Override
    public void setParams(String customerId, String loanAcctNo, String billMonth) {
        this.customerId = customerId;
        this.loanAcctNo = loanAcctNo;
        this.billMonth = billMonth;
    }

    /**
     * The service request carries only pageNo; pageSize does not reach it. A null response is
     * turned into a ResponseError with code 9999, which lands in the presenter's error action.
     * Otherwise the total count and more flag are stored as a side effect, and then the record
     * list is returned.
     */
    @Override
    public Observable<List<CurrentBillDetailResponse.InstalRecord>> loadList(int pageSize, int pageNo) {
        return ServiceExec.getInstance()
                .currentBillDetail(customerId, loanAcctNo, billMonth, pageNo).map(new Func1<CurrentBillDetailResponse, List<CurrentBillDetailResponse.InstalRecord>>() {
                    @Override
                    public List<CurrentBillDetailResponse.InstalRecord> call(CurrentBillDetailResponse response) {
                        if (response == null) {
                            throw new ResponseError("9999", "未获取到交易记录");
                        }
                        setQueryTotCnt(response.getQueryTotCnt());
                        setHasMore(response.isHasMore());
                        return response.getList();
                    }
                }).compose(RxSchedulers.<List<CurrentBillDetailResponse.InstalRecord>>io_main());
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
