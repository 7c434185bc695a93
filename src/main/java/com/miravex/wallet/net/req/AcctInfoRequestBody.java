/*
 * Builds the JSON body for the account-info query. The constructor fixes the API path and an empty
 * token on the BaseRequest side, and nests the customer ID and loan account number under the
 * requestJson key.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class AcctInfoRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private AcctInfoRequestParam acctInfoRequestParam;

	/**
	 * Either argument may be null; Gson by default leaves null fields out, so the nested object
	 * then lacks that key.
	 */
	public AcctInfoRequestBody(String customerId, String loanAcctNo) {
		super();
		this.setApiPath("apiGateWay/queryAcctInfo");
		this.setToken("");

		acctInfoRequestParam = new AcctInfoRequestParam();
		acctInfoRequestParam.setCustomerId(customerId);
		acctInfoRequestParam.setLoanAcctNo(loanAcctNo);
	}

	public AcctInfoRequestParam getAcctInfoRequestParam() {
		return acctInfoRequestParam;
	}

	public void setAcctInfoRequestParam(AcctInfoRequestParam acctInfoRequestParam) {
		this.acctInfoRequestParam = acctInfoRequestParam;
	}

	public class AcctInfoRequestParam {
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
