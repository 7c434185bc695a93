/*
 * Builds the debit card binding body: thirteen caller strings are copied into a nested object
 * under requestJson, with apiGateWay/bindDebitCard as the path and an empty token. They cover the
 * card holder, the card, the opening bank and its location, and a check code. The outer getter and
 * setter expose that nested object, so a caller can adjust single fields or swap the whole object
 * before it is serialized.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class BindDebitCardRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private BindDebitCardRequestParam bindDebitCardRequestParam;

	/**
	 * Argument order matters: all thirteen are strings, so the compiler cannot catch two swapped
	 * arguments such as debitCardNo and openBank. A swap would silently send each value under the
	 * other key.
	 */
	public BindDebitCardRequestBody(String customerId, String authSysId, String loanAcctNo, String idNo,
			String customerName, String debitCardPhoneNo, String debitCardNo, String openBank, String openBankId,
			String prov, String city, String isCheckMobileNo, String dynamicPassword) {
		super();
		this.setApiPath("apiGateWay/bindDebitCard");
		this.setToken("");

		// The setter calls can run in any order, since each setter writes only its own field.
		bindDebitCardRequestParam = new BindDebitCardRequestParam();
		bindDebitCardRequestParam.setCustomerId(customerId);

		bindDebitCardRequestParam.setAuthSysId(authSysId);
		bindDebitCardRequestParam.setLoanAcctNo(loanAcctNo);
		bindDebitCardRequestParam.setIdNo(idNo);

		bindDebitCardRequestParam.setCustomerName(customerName);
		bindDebitCardRequestParam.setDebitCardPhoneNo(debitCardPhoneNo);
		bindDebitCardRequestParam.setDebitCardNo(debitCardNo);

		bindDebitCardRequestParam.setOpenBank(openBank);
		bindDebitCardRequestParam.setOpenBankId(openBankId);
		bindDebitCardRequestParam.setProv(prov);

		bindDebitCardRequestParam.setCity(city);
		// isCheckMobileNo is a string, not a boolean, so the caller supplies the exact text the
		// server expects; no conversion happens here.
		bindDebitCardRequestParam.setIsCheckMobileNo(isCheckMobileNo);
		bindDebitCardRequestParam.setDynamicPassword(dynamicPassword);
	}

	public BindDebitCardRequestParam getBindDebitCardRequestParam() {
		return bindDebitCardRequestParam;
	}

	/**
	 * Replacing the nested object drops every value the constructor set; passing null leaves
	 * requestJson out of the Gson output by default.
	 */
	public void setBindDebitCardRequestParam(BindDebitCardRequestParam bindDebitCardRequestParam) {
		this.bindDebitCardRequestParam = bindDebitCardRequestParam;
	}

	/**
	 * Inner, non-static class. The JSON keys come from the SerializedName values, which match the
	 * Java field names, so renaming a field in Java does not change the request.
	 */
	public class BindDebitCardRequestParam {
		@SerializedName("customerId")
		private String customerId;

		@SerializedName("authSysId")
		private String authSysId;// 授权系统标识

		@SerializedName("loanAcctNo")
		private String loanAcctNo;// 合同或借据号码

		@SerializedName("idNo")
		private String idNo;// 证件号码

		@SerializedName("customerName")
		private String customerName;// 持卡人姓名

		@SerializedName("debitCardPhoneNo")
		private String debitCardPhoneNo;// 持卡人账户手机号

		@SerializedName("debitCardNo")
		private String debitCardNo;// 借记卡号码

		@SerializedName("openBank")
		private String openBank;// 开户行

		@SerializedName("openBankId")
		private String openBankId;// 开户行地址代码

		@SerializedName("prov")
		private String prov;// 所在省份

		@SerializedName("city")
		private String city;// 所在城市

		@SerializedName("isCheckMobileNo")
		private String isCheckMobileNo;// 账户手机号变更时，是否使用新手机号做绑定

		/**
		 * Like every field here, a null value is omitted from the JSON under Gson's default
		 * settings rather than sent as null.
		 */
		@SerializedName("dynamicPassword")
		private String dynamicPassword;// 短信校验码

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public String getAuthSysId() {
			return authSysId;
		}

		public void setAuthSysId(String authSysId) {
			this.authSysId = authSysId;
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

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getDebitCardPhoneNo() {
			return debitCardPhoneNo;
		}

		public void setDebitCardPhoneNo(String debitCardPhoneNo) {
			this.debitCardPhoneNo = debitCardPhoneNo;
		}

		public String getDebitCardNo() {
			return debitCardNo;
		}

		public void setDebitCardNo(String debitCardNo) {
			this.debitCardNo = debitCardNo;
		}

		public String getOpenBank() {
			return openBank;
		}

		public void setOpenBank(String openBank) {
			this.openBank = openBank;
		}

		public String getOpenBankId() {
			return openBankId;
		}

		public void setOpenBankId(String openBankId) {
			this.openBankId = openBankId;
		}

		public String getProv() {
			return prov;
		}

		public void setProv(String prov) {
			this.prov = prov;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getIsCheckMobileNo() {
			return isCheckMobileNo;
		}

		public void setIsCheckMobileNo(String isCheckMobileNo) {
			this.isCheckMobileNo = isCheckMobileNo;
		}

		public String getDynamicPassword() {
			return dynamicPassword;
		}

		public void setDynamicPassword(String dynamicPassword) {
			this.dynamicPassword = dynamicPassword;
		}

	}
}
