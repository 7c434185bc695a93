/*
 * Builds the instalment application body for a given bill month. Customer ID, loan account number,
 * bill month and instalment period are nested under requestJson, with apiGateWay/applyRepay as the
 * path and an empty token.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class ApplyInstalRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private ApplyInstalRequestParam applyInstalRequestParam;

	/**
	 * Both billMonth and instalPeriod are plain strings copied without parsing; their format is
	 * left to the caller.
	 */
	public ApplyInstalRequestBody(String customerId, String loanAcctNo, String billMonth, String instalPeriod) {
		super();
		this.setApiPath("apiGateWay/applyRepay");
		this.setToken("");

		applyInstalRequestParam = new ApplyInstalRequestParam();
		applyInstalRequestParam.setCustomerId(customerId);
		applyInstalRequestParam.setLoanAcctNo(loanAcctNo);
		applyInstalRequestParam.setBillMonth(billMonth);
		applyInstalRequestParam.setInstalPeriod(instalPeriod);

	}

	/**
	 * The outer class has no getter for this object, so after construction its values can only
	 * change through code inside the outer class.
	 */
	public class ApplyInstalRequestParam {
		@SerializedName("customerId")
		private String customerId;

		@SerializedName("loanAcctNo")
		private String loanAcctNo;

		@SerializedName("billMonth")
		private String billMonth;

		@SerializedName("instalPeriod")
		private String instalPeriod;

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public String getLoanAcctNo() {
			return loanAcctNo;
		}

		public void setLoanAcctNo(String loanAcctNo) {
			this.loanAcctNo = loanAcctNo;
		}

		public String getBillMonth() {
			return billMonth;
		}

		public void setBillMonth(String billMonth) {
			this.billMonth = billMonth;
		}

		public String getInstalPeriod() {
			return instalPeriod;
		}

		public void setInstalPeriod(String instalPeriod) {
			this.instalPeriod = instalPeriod;
		}
	}

}
