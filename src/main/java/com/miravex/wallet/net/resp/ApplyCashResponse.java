/*
 * Holds the payment order returned for a cash application: amount, currency, pay type, gateway and
 * merchant order ids, installment type, count and fee type, loan account and charge mode. Each
 * field is a String bound by @SerializedName, so Java names can change without changing the JSON
 * keys. Fields absent from the response stay null. Nothing here converts or checks values; callers
 * parse amount and instalPeriod and interpret code fields such as payType or chargeType.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class ApplyCashResponse extends BaseResponse {
    //支付描述
    @SerializedName("payDescription")
    private String payDescription;
    //金额
    @SerializedName("amount")
    private String amount;
    //支付类型
    @SerializedName("payType")
    private String payType;
    //币种
    @SerializedName("currency")
    private String currency;
    //支付网关订单号
    @SerializedName("payGateOrderId")
    private String payGateOrderId;

    //分期类型
    @SerializedName("instalType")
    private String instalType;
    //商户编码
    @SerializedName("merchantCode")
    private String merchantCode;
    //分期期数
    @SerializedName("instalPeriod")
    private String instalPeriod;

    //贷款账号
    @SerializedName("loanAcctNo")
    private String loanAcctNo;

    //手续费收取方式
    @SerializedName("chargeType")
    private String chargeType;

    //商户订单号
    @SerializedName("merchantOrderId")
    private String merchantOrderId;
    //是否使用临时额度
    @SerializedName("useTempCreLine")
    private String useTempCreLine;
    //分期手续费类型
    @SerializedName("instalFeeType")
    private String instalFeeType;

    public String getPayDescription() {
        return payDescription;
    }

    public void setPayDescription(String payDescription) {
        this.payDescription = payDescription;
    }

    /**
     * amount arrives as text, for example "500.00"; parse it with BigDecimal to keep it exact.
     * Currency is a separate field, so the number alone carries no unit.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * payGateOrderId and merchantOrderId (below) are distinct identifiers in the same response.
     * Keep them apart when matching records.
     */
    public String getPayGateOrderId() {
        return payGateOrderId;
    }

    public void setPayGateOrderId(String payGateOrderId) {
        this.payGateOrderId = payGateOrderId;
    }

    public String getLoanAcctNo() {
        return loanAcctNo;
    }

    public void setLoanAcctNo(String loanAcctNo) {
        this.loanAcctNo = loanAcctNo;
    }

    /**
     * instalPeriod is a count in text form, e.g. "12", so it needs Integer.parseInt before any
     * arithmetic.
     */
    public String getInstalPeriod() {
        return instalPeriod;
    }

    public void setInstalPeriod(String instalPeriod) {
        this.instalPeriod = instalPeriod;
    }

    public String getInstalType() {
        return instalType;
    }

    public void setInstalType(String instalType) {
        this.instalType = instalType;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    /**
     * useTempCreLine is a flag sent as a String rather than a boolean, so compare it with the
     * exact text the server uses.
     */
    public String getUseTempCreLine() {
        return useTempCreLine;
    }

    public void setUseTempCreLine(String useTempCreLine) {
        this.useTempCreLine = useTempCreLine;
    }

    public String getInstalFeeType() {
        return instalFeeType;
    }

    public void setInstalFeeType(String instalFeeType) {
        this.instalFeeType = instalFeeType;
    }
}
