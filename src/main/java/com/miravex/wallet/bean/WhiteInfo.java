/*
 * Carries one record, described in its Javadoc as whitelist info, between JSON and Java. Gson
 * fills and writes the fields through the @SerializedName keys, and the rest of the app reads or
 * changes them through plain getters and setters. Each key equals its field name, so renaming a
 * field keeps the JSON format only while its annotation is left unchanged. No method validates,
 * trims or copies anything, so nulls and empty strings stay exactly as the JSON held them. Being
 * Serializable lets a whole instance be passed wherever Java serialization is used.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @ClassName: WhiteInfo
 * @Description: 白名单信息
 */
public class WhiteInfo implements Serializable {
    /**
     * Stored as a long, so a JSON record without this key, or with null for it, leaves it at 0
     * rather than null. Callers cannot tell a missing time from a zero one.
     */
    @SerializedName("createTime")
    private long createTime;
    /**
     * The four homeAddr keys are kept as separate strings; nothing here joins them or checks that
     * earlier ones are filled before later ones.
     */
    @SerializedName("homeAddr1")
    private String homeAddr1;
    @SerializedName("homeAddr2")
    private String homeAddr2;
    @SerializedName("homeAddr3")
    private String homeAddr3;
    @SerializedName("homeAddr4")
    private String homeAddr4;
    /**
     * Area part and number part are held apart, so code that shows this number must join them
     * itself.
     */
    @SerializedName("homeTelArea")
    private String homeTelArea;
    @SerializedName("homeTelNo")
    private String homeTelNo;
    /**
     * Kept as a String, not a number, so the id passes through in whatever text form the JSON
     * sends.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("idNo")
    private String idNo;
    @SerializedName("jobUnit")
    private String jobUnit;
    /**
     * listType and status are free strings; nothing in this class limits which values they may
     * hold.
     */
    @SerializedName("listType")
    private String listType;
    @SerializedName("realName")
    private String realName;
    @SerializedName("status")
    private String status;
    /**
     * unitAddr1 to unitAddr4 mirror the homeAddr fields in form and are handled the same way.
     */
    @SerializedName("unitAddr1")
    private String unitAddr1;
    @SerializedName("unitAddr2")
    private String unitAddr2;
    @SerializedName("unitAddr3")
    private String unitAddr3;
    @SerializedName("unitAddr4")
    private String unitAddr4;
    /**
     * unitTelExt gives this number a third part, unlike the home number, which has only area and
     * number.
     */
    @SerializedName("unitTelArea")
    private String unitTelArea;
    @SerializedName("unitTelExt")
    private String unitTelExt;
    @SerializedName("unitTelNo")
    private String unitTelNo;
    /**
     * Like createTime, a long that stays 0 when the key is absent; nothing here keeps it at or
     * after createTime.
     */
    @SerializedName("updateTime")
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getHomeAddr1() {
        return homeAddr1;
    }

    public void setHomeAddr1(String homeAddr1) {
        this.homeAddr1 = homeAddr1;
    }

    public String getHomeAddr2() {
        return homeAddr2;
    }

    public void setHomeAddr2(String homeAddr2) {
        this.homeAddr2 = homeAddr2;
    }

    public String getHomeAddr3() {
        return homeAddr3;
    }

    public void setHomeAddr3(String homeAddr3) {
        this.homeAddr3 = homeAddr3;
    }

    public String getHomeAddr4() {
        return homeAddr4;
    }

    public void setHomeAddr4(String homeAddr4) {
        this.homeAddr4 = homeAddr4;
    }

    public String getHomeTelArea() {
        return homeTelArea;
    }

    public void setHomeTelArea(String homeTelArea) {
        this.homeTelArea = homeTelArea;
    }

    public String getHomeTelNo() {
        return homeTelNo;
    }

    public void setHomeTelNo(String homeTelNo) {
        this.homeTelNo = homeTelNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getJobUnit() {
        return jobUnit;
    }

    public void setJobUnit(String jobUnit) {
        this.jobUnit = jobUnit;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnitAddr1() {
        return unitAddr1;
    }

    public void setUnitAddr1(String unitAddr1) {
        this.unitAddr1 = unitAddr1;
    }

    public String getUnitAddr2() {
        return unitAddr2;
    }

    public void setUnitAddr2(String unitAddr2) {
        this.unitAddr2 = unitAddr2;
    }

    public String getUnitAddr3() {
        return unitAddr3;
    }

    public void setUnitAddr3(String unitAddr3) {
        this.unitAddr3 = unitAddr3;
    }

    public String getUnitAddr4() {
        return unitAddr4;
    }

    public void setUnitAddr4(String unitAddr4) {
        this.unitAddr4 = unitAddr4;
    }

    public String getUnitTelArea() {
        return unitTelArea;
    }

    public void setUnitTelArea(String unitTelArea) {
        this.unitTelArea = unitTelArea;
    }

    public String getUnitTelExt() {
        return unitTelExt;
    }

    public void setUnitTelExt(String unitTelExt) {
        this.unitTelExt = unitTelExt;
    }

    public String getUnitTelNo() {
        return unitTelNo;
    }

    public void setUnitTelNo(String unitTelNo) {
        this.unitTelNo = unitTelNo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
