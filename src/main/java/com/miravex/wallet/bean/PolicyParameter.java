/*
 * Holds one parameter setting attached to a policy, as read by Gson from JSON through the
 * @SerializedName key on each field. It carries planParameterId and planParameterValueId, the same
 * keys PlanParameterValue holds, so a caller can match a policy setting to a plan parameter value
 * by comparing those strings. Gson builds instances through the empty constructor, while code can
 * use the other two, and afterwards state is reached only through getters and setters.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PolicyParameter implements Serializable{

	/**
	 * Boxed Long, so it is null when the JSON lacks an id and must be checked before unboxing.
	 */
	@SerializedName("id")
	private Long id;
	
	@SerializedName("policyParameterId")
	private String policyParameterId;
	
	@SerializedName("opUser")
	private String opUser;
	
	@SerializedName("primaryKey")
	private String primaryKey;
	
	@SerializedName("isvalid")
	private String isvalid;
	
	@SerializedName("planParameterId")
	private String planParameterId;
	
	@SerializedName("parameterName")
	private String parameterName;
	
	@SerializedName("parameterValue")
	private String parameterValue;
	
	/**
	 * Kept apart from parameterName; since the class has no toString override, printing an
	 * instance gives Object's default text rather than either name, unlike PlanParameterValue.
	 */
	@SerializedName("parameterShowName")
	private String parameterShowName;
	
	@SerializedName("createTime")
	private Date createTime;
	
	@SerializedName("planParameterValueId")
	private String planParameterValueId;
	
	@SerializedName("parameterCode")
	private String parameterCode;
	
	@SerializedName("updateTime")
	private Date updateTime;
	
	@SerializedName("policyId")
	private String policyId;
	
	public PolicyParameter() {
	}
	
	/**
	 * Fills only the two id fields; all others stay null.
	 */
	public PolicyParameter(Long id, String policyParameterId) {
		this.id = id;
		this.policyParameterId = policyParameterId;
	}
	
	/**
	 * The argument order differs from the field order, with opUser and primaryKey before
	 * policyParameterId, so callers must follow this signature; the many adjacent String
	 * parameters let a swap compile unnoticed.
	 */
	public PolicyParameter(Long id, String opUser, String primaryKey,
			String policyParameterId, String isvalid, String planParameterId,
			String parameterName, String parameterValue, String parameterShowName, Date createTime,
			String planParameterValueId, String parameterCode, Date updateTime, String policyId) {
		this.id = id;
		this.opUser = opUser;
		this.primaryKey = primaryKey;
		this.policyParameterId = policyParameterId;
		this.isvalid = isvalid;
		this.planParameterId = planParameterId;
		this.parameterName = parameterName;
		this.parameterValue = parameterValue;
		this.parameterShowName = parameterShowName;
		this.createTime = createTime;
		this.planParameterValueId = planParameterValueId;
		this.parameterCode = parameterCode;
		this.updateTime = updateTime;
		this.policyId = policyId;
	}
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getOpUser() {
		return opUser;
	}
	
	public void setOpUser(String opUser) {
		this.opUser = opUser;
	}
	
	public String getPrimaryKey() {
		return primaryKey;
	}
	
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}
	
	public String getPolicyParameterId() {
		return policyParameterId;
	}
	
	public void setPolicyParameterId(String policyParameterId) {
		this.policyParameterId = policyParameterId;
	}
	
	public String getIsvalid() {
		return isvalid;
	}
	
	public void setIsvalid(String isvalid) {
		this.isvalid = isvalid;
	}
	
	public String getPlanParameterId() {
		return planParameterId;
	}
	
	public void setPlanParameterId(String planParameterId) {
		this.planParameterId = planParameterId;
	}
	
	public String getParameterName() {
		return parameterName;
	}
	
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}
	
	public String getParameterValue() {
		return parameterValue;
	}
	
	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
	public String getPlanParameterValueId() {
		return planParameterValueId;
	}
	
	public void setPlanParameterValueId(String planParameterValueId) {
		this.planParameterValueId = planParameterValueId;
	}
	
	public String getParameterCode() {
		return parameterCode;
	}
	
	public void setParameterCode(String parameterCode) {
		this.parameterCode = parameterCode;
	}
	
	public Date getUpdateTime() {
		return updateTime;
	}
	
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	
	public String getPolicyId() {
		return policyId;
	}
	
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getParameterShowName() {
		return parameterShowName;
	}

	public void setParameterShowName(String parameterShowName) {
		this.parameterShowName = parameterShowName;
	}
	
}
