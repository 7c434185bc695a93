/*
 * Holds one page of a purchase-record listing: a return code and message, the query's total count
 * and amount, a flag for whether more records follow, and the records as ConsumeRecord entries.
 * Gson fills everything from the keys in the annotations. Counts and amounts stay as text, so
 * callers parse them. A reply without list leaves getList returning null, not an empty list.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ConsumeListResponse extends BaseResponse {
    @SerializedName("retCode")
    private String retCode;
    @SerializedName("retMsg")
    private String retMsg;
    @SerializedName("queryTotCnt")
    private String queryTotCnt;
    @SerializedName("queryTotAmt")
    private String queryTotAmt;
    /**
     * A primitive, so a reply without hasMore reads as false, which looks the same as having no
     * further pages.
     */
    @SerializedName("hasMore")
    private boolean hasMore;
    /**
     * Null when the key is absent, so check it before iterating.
     */
    @SerializedName("list")
    private ArrayList<ConsumeRecord> list;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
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

    public ArrayList<ConsumeRecord> getList() {
        return list;
    }

    public void setList(ArrayList<ConsumeRecord> list) {
        this.list = list;
    }

    /**
     * One record of the listing, with all its fields as text, such as the amount and the
     * date-time. It is a non-static inner class, so in Java each instance belongs to an enclosing
     * ConsumeListResponse.
     */
    public class ConsumeRecord implements Serializable{
        @SerializedName("purDateTime")
        private String purDateTime;
        @SerializedName("payAmt")
        private String payAmt;
        @SerializedName("purStatus")
        private String purStatus;
        @SerializedName("purStatusDesc")
        private String purStatusDesc;
        @SerializedName("instalDesc")
        private String instalDesc;
        @SerializedName("merchantOrderId")
        private String merchantOrderId;

        public String getPurDateTime() {
            return purDateTime;
        }

        public void setPurDateTime(String purDateTime) {
            this.purDateTime = purDateTime;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public String getPurStatus() {
            return purStatus;
        }

        public void setPurStatus(String purStatus) {
            this.purStatus = purStatus;
        }

        public String getPurStatusDesc() {
            return purStatusDesc;
        }

        public void setPurStatusDesc(String purStatusDesc) {
            this.purStatusDesc = purStatusDesc;
        }

        public String getMerchantOrderId() {
            return merchantOrderId;
        }

        public void setMerchantOrderId(String merchantOrderId) {
            this.merchantOrderId = merchantOrderId;
        }

        public String getInstalDesc() {
            return instalDesc;
        }

        public void setInstalDesc(String instalDesc) {
            this.instalDesc = instalDesc;
        }

    }
}
