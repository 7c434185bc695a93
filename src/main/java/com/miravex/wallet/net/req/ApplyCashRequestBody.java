/*
 * Assembles the cash application body: eight caller strings, from the amount and instalment period
 * to the bank card and one-time password, go into a nested parameter object under requestJson. The
 * path is apiGateWay/applyCash and the token is empty. The outer class offers no getter or setter
 * for the nested object, so the constructor alone sets it.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class ApplyCashRequestBody extends BaseRequest {
	@SerializedName("requestJson")
	private ApplyCashRequestParam applyCashRequestParam;

	/**
	 * Amount and instalment period arrive as strings and pass through unparsed, so the caller must
	 * format them as the server expects. Nothing here validates ranges or rejects empty values.
	 */
	public ApplyCashRequestBody(String customerId, String loanAcctNo, String amount, String instalPeriod,
			String comUseType, String dynamicPwd, String debitCardNo, String bankName) {
		super();
		this.setApiPath("apiGateWay/applyCash");
		this.setToken("");

		applyCashRequestParam = new ApplyCashRequestParam();
		applyCashRequestParam.setCustomerId(customerId);
		applyCashRequestParam.setLoanAcctNo(loanAcctNo);
		applyCashRequestParam.setAmount(amount);
		applyCashRequestParam.setInstalPeriod(instalPeriod);
		applyCashRequestParam.setComUseType(comUseType);
		applyCashRequestParam.setDynamicPwd(dynamicPwd);
		applyCashRequestParam.setDebitCardNo(debitCardNo);
		applyCashRequestParam.setBankName(bankName);

	}

	/**
	 * Each field maps to the JSON key of the same name; a null value is dropped from the output
	 * under Gson's default settings.
	 */
	public class ApplyCashRequestParam {
		@SerializedName("customerId")
		private String customerId;

		@SerializedName("loanAcctNo")
		private String loanAcctNo;

		@SerializedName("amount")
		private String amount;

		@SerializedName("instalPeriod")
		private String instalPeriod;

		@SerializedName("comUseType")
		private String comUseType;

		@SerializedName("dynamicPwd")
		private String dynamicPwd;

		@SerializedName("debitCardNo")
		private String debitCardNo;

		@SerializedName("bankName")
		private String bankName;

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

		public String getInstalPeriod() {
			return instalPeriod;
		}

		public void setInstalPeriod(String instalPeriod) {
			this.instalPeriod = instalPeriod;
		}

		public String getComUseType() {
			return comUseType;
		}

		public void setComUseType(String comUseType) {
			this.comUseType = comUseType;
		}

		public String getDynamicPwd() {
			return dynamicPwd;
		}

		public void setDynamicPwd(String dynamicPwd) {
			this.dynamicPwd = dynamicPwd;
		}

		public String getDebitCardNo() {
			return debitCardNo;
		}

		public void setDebitCardNo(String debitCardNo) {
			this.debitCardNo = debitCardNo;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

	}

}
