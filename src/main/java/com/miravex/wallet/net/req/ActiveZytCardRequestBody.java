/*
 * Builds the request for the apiGateWay/queryBindDebitCard path, carrying six caller strings, a
 * password among them, in a nested object under requestJson. The constructor is the only code here
 * that fills that object. The outer getter and setter let callers read or replace the whole nested
 * object before serialization.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class ActiveZytCardRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private ActiveZytCardRequestParam activeZytCardRequestParam;

	/**
	 * Values are stored as given, with no trimming or checks; a null argument leaves its key out
	 * of the Gson output by default.
	 */
	public ActiveZytCardRequestBody(String customerId, String loanAcctNo, String customerName, String idNo,
			String customPhone, String passwd) {
		super();
		this.setApiPath("apiGateWay/queryBindDebitCard");
		this.setToken("");

		activeZytCardRequestParam = new ActiveZytCardRequestParam();
		activeZytCardRequestParam.setCustomerId(customerId);
		activeZytCardRequestParam.setLoanAcctNo(loanAcctNo);
		activeZytCardRequestParam.setCustomerName(customerName);
		activeZytCardRequestParam.setIdNo(idNo);
		activeZytCardRequestParam.setCustomPhone(customPhone);
		activeZytCardRequestParam.setPasswd(passwd);

	}

	public ActiveZytCardRequestParam getActiveZytCardRequestParam() {
		return activeZytCardRequestParam;
	}

	public void setActiveZytCardRequestParam(ActiveZytCardRequestParam activeZytCardRequestParam) {
		this.activeZytCardRequestParam = activeZytCardRequestParam;
	}

	/**
	 * Non-static inner class, so each instance is tied to the outer body that created it. The
	 * SerializedName strings match the field names here, and since they govern the JSON, renaming
	 * a Java field keeps the request unchanged.
	 */
	public class ActiveZytCardRequestParam {
		@SerializedName("customerId")
		private String customerId;

		@SerializedName("loanAcctNo")
		private String loanAcctNo;

		@SerializedName("customerName")
		private String customerName;

		@SerializedName("idNo")
		private String idNo;

		@SerializedName("customPhone")
		private String customPhone;

		@SerializedName("passwd")
		private String passwd;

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

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getIdNo() {
			return idNo;
		}

		public void setIdNo(String idNo) {
			this.idNo = idNo;
		}

		public String getCustomPhone() {
			return customPhone;
		}

		public void setCustomPhone(String customPhone) {
			this.customPhone = customPhone;
		}

		public String getPasswd() {
			return passwd;
		}

		public void setPasswd(String passwd) {
			this.passwd = passwd;
		}
	}

}
