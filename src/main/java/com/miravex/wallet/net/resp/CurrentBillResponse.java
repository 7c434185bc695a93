/*
 * Flat reply for the current bill. It holds a return code and message, overdue and repayment
 * status, due dates, an overdue day count and a set of amount and fee fields, all read by Gson as
 * strings from the annotated keys. Nothing here converts or checks the values. A key missing from
 * the reply leaves its field null, and the getter returns null. Gson accepts a JSON number or
 * boolean at these keys and stores it as text.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class CurrentBillResponse extends BaseResponse {
    @SerializedName("retCode")
    private String retCode;
    @SerializedName("retMsg")
    private String retMsg;
    @SerializedName("overdueStatus")
    private String overdueStatus;
    @SerializedName("nextPayDate")
    private String nextPayDate;
    /**
     * A day count carried as text; parse it before comparing it against zero or another count.
     */
    @SerializedName("ovdDayCnt")
    private String ovdDayCnt;
    /**
     * returnAmt and returnTotAmt are read from separate keys. Nothing here relates one to the
     * other, so any total comes from the server or is computed by the caller.
     */
    @SerializedName("returnAmt")
    private String returnAmt;
    /**
     * The overdue amounts are split across ovdTotalFee, ovdFee, ovdReturnInstalFee and
     * ovdReturnPrin. Each is read on its own, and this class does no summing or consistency check.
     */
    @SerializedName("ovdTotalFee")
    private String ovdTotalFee;
    @SerializedName("installTotalFee")
    private String installTotalFee;
    @SerializedName("unInstallFee")
    private String unInstallFee;
    @SerializedName("returnTotAmt")
    private String returnTotAmt;

    /**
     * Status values are opaque strings. This class defines no set of allowed codes, so the caller
     * does any comparison.
     */
    @SerializedName("repaymentStatus")
    private String repaymentStatus;
    @SerializedName("ovdFee")
    private String ovdFee;
    @SerializedName("ovdReturnInstalFee")
    private String ovdReturnInstalFee;
    @SerializedName("ovdReturnPrin")
    private String ovdReturnPrin;
    @SerializedName("payDate")
    private String payDate;
    /**
     * Free text from the server, null when absent.
     */
    @SerializedName("repaymentMsg")
    private String repaymentMsg;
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

    public String getOverdueStatus() {
        return overdueStatus;
    }

    public void setOverdueStatus(String overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public String getNextPayDate() {
        return nextPayDate;
    }

    public void setNextPayDate(String nextPayDate) {
        this.nextPayDate = nextPayDate;
    }

    public String getOvdDayCnt() {
        return ovdDayCnt;
    }

    public void setOvdDayCnt(String ovdDayCnt) {
        this.ovdDayCnt = ovdDayCnt;
    }

    public String getReturnAmt() {
        return returnAmt;
    }

    public void setReturnAmt(String returnAmt) {
        this.returnAmt = returnAmt;
    }

    public String getOvdTotalFee() {
        return ovdTotalFee;
    }

    public void setOvdTotalFee(String ovdTotalFee) {
        this.ovdTotalFee = ovdTotalFee;
    }

    public String getInstallTotalFee() {
        return installTotalFee;
    }

    public void setInstallTotalFee(String installTotalFee) {
        this.installTotalFee = installTotalFee;
    }

    public String getUnInstallFee() {
        return unInstallFee;
    }

    public void setUnInstallFee(String unInstallFee) {
        this.unInstallFee = unInstallFee;
    }

    public String getReturnTotAmt() {
        return returnTotAmt;
    }

    public void setReturnTotAmt(String returnTotAmt) {
        this.returnTotAmt = returnTotAmt;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(String repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }

    public String getOvdFee() {
        return ovdFee;
    }

    public void setOvdFee(String ovdFee) {
        this.ovdFee = ovdFee;
    }

    public String getOvdReturnInstalFee() {
        return ovdReturnInstalFee;
    }

    public void setOvdReturnInstalFee(String ovdReturnInstalFee) {
        this.ovdReturnInstalFee = ovdReturnInstalFee;
    }

    public String getOvdReturnPrin() {
        return ovdReturnPrin;
    }

    public void setOvdReturnPrin(String ovdReturnPrin) {
        this.ovdReturnPrin = ovdReturnPrin;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getRepaymentMsg() {
        return repaymentMsg;
    }

    public void setRepaymentMsg(String repaymentMsg) {
        this.repaymentMsg = repaymentMsg;
    }
}
