/*
 * Builds the body for the apiGateWay/applyQRCode path, with customer ID and loan account number
 * nested under requestJson.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class CashListRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private CashListRequestParam cashListRequestParam;

	public CashListRequestBody(String customerId, String loanAcctNo) {
		super();
		this.setApiPath("apiGateWay/applyQRCode");
		// Every other body in this package that calls setToken passes an empty string; this one
		// passes the fixed text 1111.
		this.setToken("1111");

		cashListRequestParam = new CashListRequestParam();
		cashListRequestParam.setCustomerId(customerId);
		cashListRequestParam.setLoanAcctNo(loanAcctNo);

	}

	/**
	 * No outer accessor exposes this object, so the constructor fixes its values.
	 */
	public class CashListRequestParam {
		@SerializedName("customerId")
		private String customerId;

		@SerializedName("loanAcctNo")
		private String loanAcctNo;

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
	}

}
