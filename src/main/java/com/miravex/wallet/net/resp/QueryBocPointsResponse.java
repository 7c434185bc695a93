/*
 * Points query reply that adds to BaseResponse a loan account number, the deductible and already
 * deducted points, and a phone number, each read from the JSON key in its SerializedName.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 查询中行积分Response
 */
public class QueryBocPointsResponse extends BaseResponse {

	@SerializedName("loanAcctNo")
	private String loanAcctNo; // 贷款账号

	/**
	 * Points are strings as sent, so arithmetic on totPoints or deductPoints needs parsing first.
	 */
	@SerializedName("totPoints")
	private String totPoints; // 可抵扣积分

	@SerializedName("deductPoints")
	private String deductPoints; // 已抵扣积分

	@SerializedName("cellPhone")
	private String cellPhone; // 手机号

	public String getLoanAcctNo() {
		return loanAcctNo;
	}

	public void setLoanAcctNo(String loanAcctNo) {
		this.loanAcctNo = loanAcctNo;
	}

	public String getTotPoints() {
		return totPoints;
	}

	public void setTotPoints(String totPoints) {
		this.totPoints = totPoints;
	}
	
	public String getDeductPoints() {
		return deductPoints;
	}

	public void setDeductPoints(String deductPoints) {
		this.deductPoints = deductPoints;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}
}
