/*
 * Builds the points query body, with customer ID and loan account number nested under requestJson,
 * for the apiGateWay/QueryBocPoints path with an empty token.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

/**
 * 贷款积分查询请求
 */
public class QueryBocPointsRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private QueryBocPointsRequestParam queryBocPointsRequestParam;

	/**
	 * Neither argument is checked; a null one is left out of the JSON under Gson's default
	 * settings.
	 */
	public QueryBocPointsRequestBody(String customerId, String loanAcctNo) {
		super();
		this.setApiPath("apiGateWay/QueryBocPoints");
		this.setToken("");

		queryBocPointsRequestParam = new QueryBocPointsRequestParam();
		queryBocPointsRequestParam.setCustomerId(customerId);
		queryBocPointsRequestParam.setLoanAcctNo(loanAcctNo);

	}

	/**
	 * Only the outer constructor fills this object, since the outer class offers no accessor for
	 * it.
	 */
	public class QueryBocPointsRequestParam {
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
