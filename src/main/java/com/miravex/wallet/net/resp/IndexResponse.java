/*
 * Reply read by Gson that combines several groups of data: application and QR-application status,
 * a loan account number, QR payment fields, a first-time marker, a nested account summary, a
 * notice flag and text, a merchant id and app version data. Every field is filled from its
 * annotated key. Most fields have both getters and setters. merchantId, androidVersion and
 * androidPublish have only getters, so only deserialization fills them.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class IndexResponse extends BaseResponse {

    @SerializedName("applyStatus")
    private String applyStatus;
    @SerializedName("applyQrStatus")
    private String applyQrStatus;
    @SerializedName("loanAcctNo")
    private String loanAcctNo;
    @SerializedName("qrPay")
    private String qrPay;
    @SerializedName("qrDefContent")
    private String qrDefContent;
    /**
     * A String rather than a boolean, so its value is compared as text; a missing key gives null.
     */
    @SerializedName("isFirst")
    private String isFirst;
    /**
     * Nested summary that is null when the reply has no acctInfoResult object. Check it before
     * reading its credit lines.
     */
    @SerializedName("acctInfoResult")
    private AcctInfoResult acctInfoResult;
    /**
     * A primitive, so an absent key reads as false. notifyMsg is read independently of it.
     */
    @SerializedName("notifyStatus")
    private boolean notifyStatus;
    @SerializedName("notifyMsg")
    private String notifyMsg;
    @SerializedName("merchantId")
    private String merchantId;
    /**
     * Latest app version; "YES" in androidPublish makes its update compulsory.
     */
    @SerializedName("androidVersion")
    private String androidVersion;
    /**
     * No parsing is done here; whatever text the server sends, including its case, is returned as
     * is.
     */
    @SerializedName("androidPublish")
    private String androidPublish;

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyQrStatus() {
        return applyQrStatus;
    }

    public void setApplyQrStatus(String applyQrStatus) {
        this.applyQrStatus = applyQrStatus;
    }

    public String getLoanAcctNo() {
        return loanAcctNo;
    }

    public void setLoanAcctNo(String loanAcctNo) {
        this.loanAcctNo = loanAcctNo;
    }

    public String getQrPay() {
        return qrPay;
    }

    public void setQrPay(String qrPay) {
        this.qrPay = qrPay;
    }

    public String getQrDefContent() {
        return qrDefContent;
    }

    public void setQrDefContent(String qrDefContent) {
        this.qrDefContent = qrDefContent;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public AcctInfoResult getAcctInfoResult() {
        return acctInfoResult;
    }

    public void setAcctInfoResult(AcctInfoResult acctInfoResult) {
        this.acctInfoResult = acctInfoResult;
    }

    public boolean isNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(boolean notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public String getNotifyMsg() {
        return notifyMsg;
    }

    public void setNotifyMsg(String notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Neither this nor androidPublish has a setter, so other values have to come from the JSON
     * being deserialized.
     */
    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAndroidPublish() {
        return androidPublish;
    }

    /**
     * Account summary nested under acctInfoResult: a return code, the base total and remaining
     * credit lines, a loaned description, a next pay date and a rate description, all strings. As
     * a non-static inner class, Java creates it only through an IndexResponse instance.
     */
    public class AcctInfoResult {
        @SerializedName("returnCode")
        private String returnCode;
        @SerializedName("baseTotCreLine")
        private String baseTotCreLine;
        @SerializedName("baseRestCreLine")
        private String baseRestCreLine;
        @SerializedName("loanedDesc")
        private String loanedDesc;
        @SerializedName("nextPayDate")
        private String nextPayDate;
        @SerializedName("loanRateDesc")
        private String loanRateDesc;

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        /**
         * The total and remaining credit lines come from separate keys. Nothing here checks that
         * the remainder stays within the total, and both must be parsed before any arithmetic.
         */
        public String getBaseTotCreLine() {
            return baseTotCreLine;
        }

        public void setBaseTotCreLine(String baseTotCreLine) {
            this.baseTotCreLine = baseTotCreLine;
        }

        public String getBaseRestCreLine() {
            return baseRestCreLine;
        }

        public void setBaseRestCreLine(String baseRestCreLine) {
            this.baseRestCreLine = baseRestCreLine;
        }

        public String getLoanedDesc() {
            return loanedDesc;
        }

        public void setLoanedDesc(String loanedDesc) {
            this.loanedDesc = loanedDesc;
        }

        public String getNextPayDate() {
            return nextPayDate;
        }

        public void setNextPayDate(String nextPayDate) {
            this.nextPayDate = nextPayDate;
        }

        public String getLoanRateDesc() {
            return loanRateDesc;
        }

        public void setLoanRateDesc(String loanRateDesc) {
            this.loanRateDesc = loanRateDesc;
        }
    }
}
