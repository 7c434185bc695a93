/*
 * Builds the bound debit card query: customer ID, loan account number and ID number are nested
 * under requestJson, with apiGateWay/queryBindDebitCard as the path and an empty token.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class QueryBindDebitCardRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private QueryBindDebitCardRequestParam queryBindDebitCardRequestParam;

	/**
	 * Arguments are copied as given; a null one is omitted from the Gson output by default instead
	 * of being sent as a null key.
	 */
	public QueryBindDebitCardRequestBody(String customerId, String loanAcctNo, String idNo) {
		super();
		this.setApiPath("apiGateWay/queryBindDebitCard");
		this.setToken("");

		queryBindDebitCardRequestParam = new QueryBindDebitCardRequestParam();
		queryBindDebitCardRequestParam.setCustomerId(customerId);
		queryBindDebitCardRequestParam.setLoanAcctNo(loanAcctNo);
		queryBindDebitCardRequestParam.setIdNo(idNo);

	}

	/**
	 * Not exposed by any outer accessor, so the constructor is the only place its values are set.
	 */
	public class QueryBindDebitCardRequestParam {
		@SerializedName("customerId")
		private String customerId;

		@SerializedName("loanAcctNo")
		private String loanAcctNo;

		@SerializedName("idNo")
		private String idNo;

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

		public String getIdNo() {
			return idNo;
		}

		public void setIdNo(String idNo) {
			this.idNo = idNo;
		}
	}
}
