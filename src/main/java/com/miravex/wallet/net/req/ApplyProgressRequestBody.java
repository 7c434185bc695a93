/*
 * Wraps a single customer ID under requestJson for the apiGateWay/applyProgress path, with an
 * empty token.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class ApplyProgressRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private ApplyProgressRequestParam applyProgressRequestParam;

	/**
	 * A null customerId is accepted; with Gson's default settings the nested object then
	 * serializes as an empty JSON object.
	 */
	public ApplyProgressRequestBody(String customerId) {
		super();
		this.setApiPath("apiGateWay/applyProgress");
		this.setToken("");

		applyProgressRequestParam = new ApplyProgressRequestParam();
		applyProgressRequestParam.setCustomerId(customerId);
	}

	/**
	 * The getter returns the live nested object, so setting its customer ID after construction
	 * changes what is sent.
	 */
	public ApplyProgressRequestParam getApplyProgressRequestParam() {
		return applyProgressRequestParam;
	}

	public void setApplyProgressRequestParam(ApplyProgressRequestParam applyProgressRequestParam) {
		this.applyProgressRequestParam = applyProgressRequestParam;
	}

	public class ApplyProgressRequestParam {
		@SerializedName("customerId")
		private String customerId;

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}
	}
}
