/*
 * Fetches one page of consumption records from ServiceExec, using the query values stored by
 * setParams. It also keeps the summary fields of the latest response: total count, total amount
 * and whether more pages exist. The mapping step stores these fields before it emits the page's
 * list, so a subscriber that reads isHasMore inside its callback sees the value for that same
 * page. The chain is composed with RxSchedulers.io_main.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.base.util.RxSchedulers;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.ConsumeListResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ConsumeRecordModel extends ConsumeRecordContract.Model {
    /**
     * Set by setParams. All four stay null until setParams is called, and they are sent unchanged
     * with every page request.
     */
    private String customerId;
    private String loanAcctNo;
    private String queryType;
    private String queryDateType;
    /**
     * Summary values from the most recent response. Each successful page overwrites them; they are
     * not accumulated.
     */
    private String queryTotCnt;
    private String queryTotAmt;
    /**
     * false until the first response has been mapped.
     */
    private boolean hasMore;

    @Override
    public Observable<List<ConsumeListResponse.ConsumeRecord>> loadList(int pageSize, final int pageNo) {
        return ServiceExec.getInstance().consumeDetail(customerId, loanAcctNo, queryType, queryDateType, pageNo)
                .map(new Func1<ConsumeListResponse, List<ConsumeListResponse.ConsumeRecord>>() {
                    @Override
                    public List<ConsumeListResponse.ConsumeRecord> call(ConsumeListResponse consumeListResponse) {
                        if (consumeListResponse == null) {
                            throw new ResponseError("9999", "未获取到交易记录");
                        }
                        setQueryTotCnt(consumeListResponse.getQueryTotCnt());
                        setQueryTotAmt(consumeListResponse.getQueryTotAmt());
                        setHasMore(consumeListResponse.isHasMore());
                        return consumeListResponse.getList();
                    }
                })
                .compose(RxSchedulers.<List<ConsumeListResponse.ConsumeRecord>>io_main());
    }

    @Override
    public void setParams(String customerId, String loanAcctNo, String queryType, String queryDateType) {
        this.customerId = customerId;
        this.loanAcctNo = loanAcctNo;
        this.queryType = queryType;
        this.queryDateType = queryDateType;
    }

    public String getQueryTotCnt() {
        return queryTotCnt;
    }

    public void setQueryTotCnt(String queryTotCnt) {
        this.queryTotCnt = queryTotCnt;
    }

    public String getQueryTotAmt() {
        return queryTotAmt;
    }

    public void setQueryTotAmt(String queryTotAmt) {
        this.queryTotAmt = queryTotAmt;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
