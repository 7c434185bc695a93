/*
 * Binds one parameter to a plan as Gson maps it from JSON: ids for the binding, the plan and the
 * parameter code, a sort number, min and max bounds, display, check and calculation flags with a
 * calculation factor, plus the nested MyParameter definition and a list of PlanParameterValue
 * entries. Bounds, factor and flags are all Strings, so comparisons or arithmetic need parsing by
 * the caller. None of the three constructors fills the nested parameter or the value list.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PlanParameter implements Serializable {
    @SerializedName("opUser")
    private String opUser;

    @SerializedName("planParameterId")
    private String planParameterId;

    @SerializedName("primaryKey")
    private String primaryKey;

    @SerializedName("id")
    private Long id;

    @SerializedName("isvalid")
    private String isvalid;

    /**
     * Integer rather than int, so a missing key gives null; code that sorts on it must handle that
     * case.
     */
    @SerializedName("sortNo")
    private Integer sortNo;

    /**
     * The lower bound is text; comparing two such strings directly orders them by character, so
     * "10" sorts before "9".
     */
    @SerializedName("parameterMinValue")
    private String parameterMinValue;

    /**
     * isCheck, isCal and isShow are Strings, not booleans; this class does not fix which text
     * marks a flag as on.
     */
    @SerializedName("isCheck")
    private String isCheck;

    @SerializedName("calFactor")
    private String calFactor;

    @SerializedName("isCal")
    private String isCal;

    @SerializedName("isShow")
    private String isShow;

    @SerializedName("parameterMaxValue")
    private String parameterMaxValue;

    @SerializedName("createTime")
    private Date createTime;

    @SerializedName("updateTime")
    private Date updateTime;

    /**
     * Shares its key name with MyParameter's parameterCodeId, but nothing here checks that it
     * matches the nested parameter's value.
     */
    @SerializedName("parameterCodeId")
    private String parameterCodeId;

    @SerializedName("planId")
    private String planId;

    @SerializedName("parameter")
    private MyParameter parameter;

    /**
     * Null when the JSON has no planParameterValues key, so callers should null-check before
     * iterating.
     */
    @SerializedName("planParameterValues")
    private List<PlanParameterValue> planParameterValues;

    public PlanParameter() {
        super();
    }

    /**
     * Sets only planParameterId; every other field, the nested parameter and value list included,
     * stays null.
     */
    public PlanParameter(String planParameterId) {
        this.planParameterId = planParameterId;
    }

    /**
     * Positional in field declaration order, with most arguments Strings, so swapped arguments
     * still compile; parameter and planParameterValues are left null.
     */
    public PlanParameter(String opUser, String planParameterId, String primaryKey, Long id, String isvalid, Integer sortNo, String parameterMinValue, String isCheck, String calFactor, String isCal, String isShow, String parameterMaxValue, Date createTime, Date updateTime, String parameterCodeId, String planId) {
        this.opUser = opUser;
        this.planParameterId = planParameterId;
        this.primaryKey = primaryKey;
        this.id = id;
        this.isvalid = isvalid;
        this.sortNo = sortNo;
        this.parameterMinValue = parameterMinValue;
        this.isCheck = isCheck;
        this.calFactor = calFactor;
        this.isCal = isCal;
        this.isShow = isShow;
        this.parameterMaxValue = parameterMaxValue;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.parameterCodeId = parameterCodeId;
        this.planId = planId;
    }

    public String getOpUser() {
        return opUser;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    public String getPlanParameterId() {
        return planParameterId;
    }

    public void setPlanParameterId(String planParameterId) {
        this.planParameterId = planParameterId;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getParameterMinValue() {
        return parameterMinValue;
    }

    public void setParameterMinValue(String parameterMinValue) {
        this.parameterMinValue = parameterMinValue;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getCalFactor() {
        return calFactor;
    }

    public void setCalFactor(String calFactor) {
        this.calFactor = calFactor;
    }

    public String getIsCal() {
        return isCal;
    }

    public void setIsCal(String isCal) {
        this.isCal = isCal;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getParameterMaxValue() {
        return parameterMaxValue;
    }

    public void setParameterMaxValue(String parameterMaxValue) {
        this.parameterMaxValue = parameterMaxValue;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public MyParameter getParameter() {
        return parameter;
    }

    public void setParameter(MyParameter parameter) {
        this.parameter = parameter;
    }

    /**
     * Returns the list object itself, not a copy, so adding or removing entries through it changes
     * this PlanParameter.
     */
    public List<PlanParameterValue> getPlanParameterValues() {
        return planParameterValues;
    }
}
