/*
 * Holds one selectable value of a plan parameter as Gson reads it from JSON. Each field is bound
 * to a JSON key by its @SerializedName annotation, so renaming a Java field leaves the JSON format
 * unchanged as long as the annotation stays. Gson creates instances through the empty constructor
 * and fills them by reflection; code can also build them with the other two constructors. After
 * that they are read and changed only through plain getters and setters, and being Serializable
 * they can pass through Java serialization whole.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PlanParameterValue implements Serializable{

	@SerializedName("opUser")
	private String opUser;

	/**
	 * Boxed Long, so it stays null when the JSON has no id key, and unboxing it to a long then
	 * throws a NullPointerException.
	 */
	@SerializedName("id")
	private Long id;

	@SerializedName("primaryKey")
	private String primaryKey;

	@SerializedName("planParameterId")
	private String planParameterId;

	@SerializedName("isvalid")
	private String isvalid;

	@SerializedName("parameterName")
	private String parameterName;

	@SerializedName("planId")
	private String planId;

	@SerializedName("parameterValue")
	private String parameterValue;

	/**
	 * Integer rather than int for the same reason: a missing key leaves null, not 0, so code that
	 * orders values by sortNo must handle null.
	 */
	@SerializedName("sortNo")
	private Integer sortNo;

	/**
	 * The price arrives as text, so any arithmetic needs the caller to parse it first and to deal
	 * with empty or non-numeric strings.
	 */
	@SerializedName("price")
	private String price;

	/**
	 * Gson turns the JSON value into a Date with the date handling of whichever Gson instance
	 * parses it; a value it cannot read makes the whole parse fail.
	 */
	@SerializedName("createTime")
	private Date createTime;

	@SerializedName("parameterType")
	private String parameterType;

	@SerializedName("planParameterValueId")
	private String planParameterValueId;
	
	@SerializedName("redirectUrl")
	private String redirectUrl;
	
	@SerializedName("updateTime")
	private Date updateTime;
	
	@SerializedName("parameterCodeId")
	private String parameterCodeId;

	public PlanParameterValue() {
	}

	/**
	 * Sets only planParameterValueId, so every other getter returns null on an object made this
	 * way.
	 */
	public PlanParameterValue(String planParameterValueId) {
		this.planParameterValueId = planParameterValueId;
	}

	/**
	 * Arguments are assigned in the order given, with many String parameters side by side, so
	 * swapping two of them still compiles and silently stores values in the wrong fields.
	 */
	public PlanParameterValue(String opUser, Long id, String primaryKey,
			String planParameterId, String isvalid, String parameterName,
			String planId, String parameterValue, Integer sortNo, String price,
			Date createTime, String parameterType, String planParameterValueId, String redirectUrl,
			Date updateTime, String parameterCodeId) {
		super();
		this.opUser = opUser;
		this.id = id;
		this.primaryKey = primaryKey;
		this.planParameterId = planParameterId;
		this.isvalid = isvalid;
		this.parameterName = parameterName;
		this.planId = planId;
		this.parameterValue = parameterValue;
		this.sortNo = sortNo;
		this.price = price;
		this.createTime = createTime;
		this.parameterType = parameterType;
		this.planParameterValueId = planParameterValueId;
		this.redirectUrl = redirectUrl;
		this.updateTime = updateTime;
		this.parameterCodeId = parameterCodeId;
	}

	public String getOpUser() {
		return this.opUser;
	}

	public void setOpUser(String opUser) {
		this.opUser = opUser;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPrimaryKey() {
		return this.primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getPlanParameterId() {
		return this.planParameterId;
	}

	public void setPlanParameterId(String planParameterId) {
		this.planParameterId = planParameterId;
	}

	public String getIsvalid() {
		return this.isvalid;
	}

	public void setIsvalid(String isvalid) {
		this.isvalid = isvalid;
	}

	public String getParameterName() {
		return this.parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getPlanId() {
		return this.planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getParameterValue() {
		return this.parameterValue;
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}

	public Integer getSortNo() {
		return this.sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public String getPrice() {
		return this.price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getParameterType() {
		return this.parameterType;
	}

	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	public String getPlanParameterValueId() {
		return this.planParameterValueId;
	}

	public void setPlanParameterValueId(String planParameterValueId) {
		this.planParameterValueId = planParameterValueId;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getParameterCodeId() {
		return parameterCodeId;
	}

	public void setParameterCodeId(String parameterCodeId) {
		this.parameterCodeId = parameterCodeId;
	}

	/**
	 * Returns only parameterName, so wherever the object is turned into text, such as a list that
	 * shows its items by toString, just the name appears; it returns null when no name has been
	 * set.
	 */
	@Override
	public String toString() {
		return parameterName;
	}

}
