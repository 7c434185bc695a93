/*
 * Holds one installment application's result: the bill's start and end dates, the current
 * installment number and its date range, the repayment balance and the installment fee. Every
 * value is a String mapped by @SerializedName. Dates and amounts come unparsed, and missing keys
 * leave their fields null.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class ApplyInstalResponse extends BaseResponse {
    //账单开始日期
    @SerializedName("billStartDate")
    private String billStartDate;
    //账单结束日期
    @SerializedName("billEndDate")
    private String billEndDate;
    //当前分期期数
    @SerializedName("curInstalPeriod")
    private String curInstalPeriod;
    //当前分期开始日期
    @SerializedName("curInstalStartDate")
    private String curInstalStartDate;
    //当前分期结束日期
    @SerializedName("curInstalEndDate")
    private String curInstalEndDate;
    //还款余额
    @SerializedName("returnBal")
    private String returnBal;
    //分期手续费
    @SerializedName("returnInstallFee")
    private String returnInstallFee;


    /**
     * The bill range and the current installment range are separate pairs of strings. This class
     * never checks that one lies inside the other.
     */
    public String getBillStartDate() {
        return billStartDate;
    }

    public void setBillStartDate(String billStartDate) {
        this.billStartDate = billStartDate;
    }

    public String getBillEndDate() {
        return billEndDate;
    }

    public void setBillEndDate(String billEndDate) {
        this.billEndDate = billEndDate;
    }

    /**
     * curInstalPeriod is the current period number as text, e.g. "3", and must be parsed before it
     * is compared with a period count.
     */
    public String getCurInstalPeriod() {
        return curInstalPeriod;
    }

    public void setCurInstalPeriod(String curInstalPeriod) {
        this.curInstalPeriod = curInstalPeriod;
    }

    public String getCurInstalStartDate() {
        return curInstalStartDate;
    }

    public void setCurInstalStartDate(String curInstalStartDate) {
        this.curInstalStartDate = curInstalStartDate;
    }

    public String getCurInstalEndDate() {
        return curInstalEndDate;
    }

    public void setCurInstalEndDate(String curInstalEndDate) {
        this.curInstalEndDate = curInstalEndDate;
    }

    public String getReturnBal() {
        return returnBal;
    }

    public void setReturnBal(String returnBal) {
        this.returnBal = returnBal;
    }

    /**
     * returnInstallFee is kept apart from returnBal, and nothing here adds one to the other.
     */
    public String getReturnInstallFee() {
        return returnInstallFee;
    }

    public void setReturnInstallFee(String returnInstallFee) {
        this.returnInstallFee = returnInstallFee;
    }
}
