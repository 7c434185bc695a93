/*
 * Holds a customer's account, card, identity and contact data as read by Gson from JSON, plus four
 * fields without a @SerializedName annotation. Unlike the other beans in this package, it does not
 * implement Serializable.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class User {
	@SerializedName("customerId")
	private String customerId;
	@SerializedName("loanAcctNo")
	private String loanAcctNo;
	@SerializedName("debitCardNo")
	private String debitCardNo;
	@SerializedName("zytCardNo")
	private String zytCardNo;
	@SerializedName("userName")
	private String userName;
	/**
	 * The JSON key is sfId while the field and its accessors use idCardNum; changing the
	 * annotation changes which key is read, and renaming the field does not.
	 */
	@SerializedName("sfId")
	private String idCardNum;
	@SerializedName("idNoStartDate")
	private String idNoStartDate;
	@SerializedName("idNoDeadlineDate")
	private String idNoDeadlineDate;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("registerDate")
	private String registerDate;

	/**
	 * These four fields have no annotation, so Gson, under its default naming, reads and writes
	 * them under their own field names; when absent, applyState stays 0 and isLogin stays false.
	 */
	private int applyState; // 申请状态
	private String tradePwd; // 交易密码
	private boolean isLogin;
	private String gesturePassword;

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

	public String getDebitCardNo() {
		return debitCardNo;
	}

	public void setDebitCardNo(String debitCardNo) {
		this.debitCardNo = debitCardNo;
	}
	
	public String getZytCardNo() {
		return zytCardNo;
	}

	public void setZytCardNo(String zytCardNo) {
		this.zytCardNo = zytCardNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIdCardNum() {
		return idCardNum;
	}

	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}

	public String getIdNoStartDate() {
		return idNoStartDate;
	}

	public void setIdNoStartDate(String idNoStartDate) {
		this.idNoStartDate = idNoStartDate;
	}

	public String getIdNoDeadlineDate() {
		return idNoDeadlineDate;
	}

	public void setIdNoDeadlineDate(String idNoDeadlineDate) {
		this.idNoDeadlineDate = idNoDeadlineDate;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public int getApplyState() {
		return applyState;
	}

	public void setApplyState(int applyState) {
		this.applyState = applyState;
	}

	public String getTradePwd() {
		return tradePwd;
	}

	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}

	/**
	 * Getter isLogin and setter setLogin follow JavaBeans boolean naming for a property called
	 * login, not isLogin.
	 */
	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}

	public String getGesturePassword() {
		return gesturePassword;
	}

	public void setGesturePassword(String gesturePassword) {
		this.gesturePassword = gesturePassword;
	}

}
