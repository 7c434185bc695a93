/*
 * Holds a page of InstalRecord entries with a return code and message, the total record count and
 * a flag for further pages. Gson reads every value from the annotated keys. The count and each
 * entry's amounts, dates and terms all arrive as text.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CurrentBillDetailResponse extends BaseResponse {
    @SerializedName("retCode")
    private String retCode;
    @SerializedName("retMsg")
    private String retMsg;
    @SerializedName("queryTotCnt")
    private String queryTotCnt;
    /**
     * Defaults to false when the key is missing.
     */
    @SerializedName("hasMore")
    private boolean hasMore;

    /**
     * Stays null, rather than empty, when the reply has no list key.
     */
    @SerializedName("list")
    private ArrayList<InstalRecord> list;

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

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<InstalRecord> getList() {
        return list;
    }

    public void setList(ArrayList<InstalRecord> list) {
        this.list = list;
    }

    /**
     * One entry of the list, holding its date, account, total amount and term as strings. Callers
     * must parse these before comparing or summing them.
     */
    public class InstalRecord implements Serializable{
        @SerializedName("insiDate")
        private String insiDate;
        @SerializedName("instalAccount")
        private String instalAccount;
        @SerializedName("totalAmount")
        private String totalAmount;
        /**
         * The term is text too, so it must be parsed before use as a number.
         */
        @SerializedName("insdTerm")
        private String insdTerm;

        public String getInsiDate() {
            return insiDate;
        }

        public void setInsiDate(String insiDate) {
            this.insiDate = insiDate;
        }

        public String getInstalAccount() {
            return instalAccount;
        }

        public void setInstalAccount(String instalAccount) {
            this.instalAccount = instalAccount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getInsdTerm() {
            return insdTerm;
        }

        public void setInsdTerm(String insdTerm) {
            this.insdTerm = insdTerm;
        }
    }
}
