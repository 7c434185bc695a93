/*
 * Builds the repayment body: customer ID, loan account number and amount are nested under
 * requestJson and sent to apiGateWay/applyRepay with an empty token.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class ApplyRepayRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private ApplyRepayRequestParam applyRepayRequestParam;

	/**
	 * The amount is a string forwarded untouched, so passing 100.00, for example, sends exactly
	 * that text; no numeric check is made here.
	 */
	public ApplyRepayRequestBody(String customerId, String loanAcctNo, String amount) {
		super();
		this.setApiPath("apiGateWay/applyRepay");
		this.setToken("");

		applyRepayRequestParam = new ApplyRepayRequestParam();
		applyRepayRequestParam.setCustomerId(customerId);
		applyRepayRequestParam.setLoanAcctNo(loanAcctNo);
		applyRepayRequestParam.setAmount(amount);

	}

	/**
	 * Reachable only from inside the outer class, which has no accessor for it.
	 */
	public class ApplyRepayRequestParam {
		@SerializedName("customerId")
		private String customerId;

		@SerializedName("loanAcctNo")
		private String loanAcctNo;

		@SerializedName("amount")
		private String amount;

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

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

	}
}
