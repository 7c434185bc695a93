/*
 * Wraps a single loan amount string under requestJson, passing an empty string for both the API
 * path and the token.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class MutiCalRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private MutiCalRequestParam mutiCalRequestParam;

	/**
	 * The amount is forwarded as text, without parsing or range checks.
	 */
	public MutiCalRequestBody(String loanAmount) {
		super();
		this.setApiPath("");
		this.setToken("");

		mutiCalRequestParam = new MutiCalRequestParam();
		mutiCalRequestParam.setLoanAmount(loanAmount);

	}

	public class MutiCalRequestParam {
		@SerializedName("loanAmount")
		private String loanAmount;

		public String getLoanAmount() {
			return loanAmount;
		}

		public void setLoanAmount(String loanAmount) {
			this.loanAmount = loanAmount;
		}
	}
}
