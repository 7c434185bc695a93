/*
 * Describes one configurable parameter as sent in JSON: a code id, a name, a string value and a
 * display type, plus a validity flag, operating user and creation and update times. PlanParameter
 * nests one of these under its parameter key. Every value, the parameter's own value included, is
 * kept as text, so callers must parse it themselves.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MyParameter implements Serializable {
    @SerializedName("opUser")
    private String opUser;

    @SerializedName("primaryKey")
    private String primaryKey;

    @SerializedName("showType")
    private String showType;

    /**
     * Gson reads this Date with the date format of the Gson instance doing the parsing; this class
     * sets none.
     */
    @SerializedName("updateTime")
    private Date updateTime;

    @SerializedName("isvalid")
    private String isvalid;

    /**
     * Boxed Long, so it is null when the key is missing.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("paramName")
    private String paramName;

    @SerializedName("createTime")
    private Date createTime;

    @SerializedName("paramValue")
    private String paramValue;

    @SerializedName("parameterCodeId")
    private String parameterCodeId;

    /**
     * Gson can build instances through this constructor; all fields start null.
     */
    public MyParameter() {
        super();
    }

    /**
     * Sets only parameterCodeId, leaving every other field null.
     */
    public MyParameter(String parameterCodeId) {
        this.parameterCodeId = parameterCodeId;
    }

    /**
     * Arguments are positional in field declaration order, and most are Strings, so two swapped
     * arguments still compile and land in the wrong fields.
     */
    public MyParameter(String opUser, String primaryKey, String showType, Date updateTime, String isvalid, Long id, String paramName, Date createTime, String paramValue, String parameterCodeId) {
        this.opUser = opUser;
        this.primaryKey = primaryKey;
        this.showType = showType;
        this.updateTime = updateTime;
        this.isvalid = isvalid;
        this.id = id;
        this.paramName = paramName;
        this.createTime = createTime;
        this.paramValue = paramValue;
        this.parameterCodeId = parameterCodeId;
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

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParameterCodeId() {
        return parameterCodeId;
    }

    public void setParameterCodeId(String parameterCodeId) {
        this.parameterCodeId = parameterCodeId;
    }

}
