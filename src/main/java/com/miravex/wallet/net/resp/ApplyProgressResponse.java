/*
 * Carries the reply to an application-progress query as a flat set of string fields. Gson fills
 * each field from the JSON key named in its @SerializedName, on top of whatever BaseResponse
 * carries. Every value is a String, including amounts and dates, so callers parse them themselves.
 * A key absent from the reply leaves its field null. The setters only assign, so an instance built
 * by hand can hold any value.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class ApplyProgressResponse extends BaseResponse {

    /**
     * The annotation string, not the Java field name, is the JSON key. A field can be renamed
     * without changing which key it reads, but the key text itself must match the server exactly.
     */
    @SerializedName("resultType")
    private String resultType;
    @SerializedName("resultStatus")
    private String resultStatus;
    @SerializedName("applyProgress")
    private String applyProgress;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("resultReason")
    private String resultReason;
    @SerializedName("loanAcctNo")
    private String loanAcctNo;
    /**
     * Kept as text rather than a number, so parsing does no rounding. A caller doing arithmetic
     * has to convert it and handle a null or malformed value.
     */
    @SerializedName("totalAmt")
    private String totalAmt;
    @SerializedName("loanValidDate")
    private String loanValidDate;
    @SerializedName("amountValidDate")
    private String amountValidDate;
    @SerializedName("loanApproveDate")
    private String loanApproveDate;
    @SerializedName("creditStatus")
    private String creditStatus;
    /**
     * The key is spelled "approveVaildDate", and so is the field. Changing the annotation to
     * another spelling would stop the value from being read.
     */
    @SerializedName("approveVaildDate")
    private String approveVaildDate;
    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getApplyProgress() {
        return applyProgress;
    }

    public void setApplyProgress(String applyProgress) {
        this.applyProgress = applyProgress;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public String getLoanAcctNo() {
        return loanAcctNo;
    }

    public void setLoanAcctNo(String loanAcctNo) {
        this.loanAcctNo = loanAcctNo;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getLoanValidDate() {
        return loanValidDate;
    }

    public void setLoanValidDate(String loanValidDate) {
        this.loanValidDate = loanValidDate;
    }

    public String getAmountValidDate() {
        return amountValidDate;
    }

    public void setAmountValidDate(String amountValidDate) {
        this.amountValidDate = amountValidDate;
    }

    public String getLoanApproveDate() {
        return loanApproveDate;
    }

    public void setLoanApproveDate(String loanApproveDate) {
        this.loanApproveDate = loanApproveDate;
    }

    public String getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(String creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getApproveVaildDate() {
        return approveVaildDate;
    }

    public void setApproveVaildDate(String approveVaildDate) {
        this.approveVaildDate = approveVaildDate;
    }


}
