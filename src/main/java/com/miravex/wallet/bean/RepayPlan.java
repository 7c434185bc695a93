/*
 * Holds one row of a repayment schedule as read by Gson from JSON, keeping every amount and the
 * date as the text received.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepayPlan implements Serializable {

	/**
	 * All six values are Strings, so sums or date comparisons need the caller to parse them and
	 * handle empty or malformed text; with no declared constructor, Gson creates instances through
	 * the implicit no-argument one.
	 */
	@SerializedName("paymentPeriod")
	private String paymentPeriod;
	@SerializedName("preAmt")
    private String preAmt;
	@SerializedName("prePayDay")
    private String prePayDay;
	@SerializedName("preInt")
    private String preInt;
	@SerializedName("prePrin")
    private String prePrin;
	@SerializedName("preFee")
    private String preFee;


    public String getPreInt() {
		return preInt;
	}
	public void setPreInt(String preInt) {
		this.preInt = preInt;
	}
	public String getPrePrin() {
		return prePrin;
	}
	public void setPrePrin(String prePrin) {
		this.prePrin = prePrin;
	}
	public String getPreAmt() {
		return preAmt;
	}
	public void setPreAmt(String preAmt) {
		this.preAmt = preAmt;
	}
	/** 期数  */
	public String getPaymentPeriod() {
		return paymentPeriod;
	}
	/** 期数 */
	public void setPaymentPeriod(String paymentPeriod) {
		this.paymentPeriod = paymentPeriod;
	}
	/** 费用  */
	public String getPreFee() {
		return preFee;
	}
	/** 费用  */
	public void setPreFee(String preFee) {
		this.preFee = preFee;
	}
	/** 还款日期  */
	public String getPrePayDay() {
		return prePayDay;
	}
	/** 还款日期  */
	public void setPrePayDay(String prePayDay) {
		this.prePayDay = prePayDay;
	}

	
}
