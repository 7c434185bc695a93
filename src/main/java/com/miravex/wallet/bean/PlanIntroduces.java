/*
 * Describes one introduction entry for a plan as Gson maps it from JSON: its type, name,
 * description, image and link, tied to its plan by the planId string. Images and links come in two
 * variants, image with url and sjImage with sjUrl, held as separate fields with no rule here
 * choosing between them. Bookkeeping fields record validity, operating user and creation and
 * update times. With no declared constructor, the class gets Java's default one, which Gson can
 * use.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 产品介绍
 */
public class PlanIntroduces implements Serializable {

    /**
     * Boxed Long, so it is null when the JSON has no id.
     */
    @SerializedName("id")
    private Long id;

    /**
     * Only the plan's id string is kept; the plan object itself is not nested here.
     */
    @SerializedName("planId")
    private String planId;

    @SerializedName("planIntroduceId")
    private String planIntroduceId;

    @SerializedName("introduceType")
    private String introduceType;

    @SerializedName("introduceName")
    private String introduceName;

    @SerializedName("sjImage")
    private String sjImage;

    @SerializedName("opUser")
    private String opUser;

    @SerializedName("primaryKey")
    private String primaryKey;

    /**
     * Validity is a String, not a boolean, so checks on it must compare text.
     */
    @SerializedName("isvalid")
    private String isvalid;

    @SerializedName("url")
    private String url;

    @SerializedName("introduceDesc")
    private String introduceDesc;

    /**
     * Parsed with the date format of the Gson instance that reads the JSON; none is set here.
     */
    @SerializedName("createTime")
    private Date createTime;

    @SerializedName("image")
    private String image;

    @SerializedName("sjUrl")
    private String sjUrl;

    @SerializedName("updateTime")
    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanIntroduceId() {
        return planIntroduceId;
    }

    public void setPlanIntroduceId(String planIntroduceId) {
        this.planIntroduceId = planIntroduceId;
    }

    public String getIntroduceType() {
        return introduceType;
    }

    public void setIntroduceType(String introduceType) {
        this.introduceType = introduceType;
    }

    public String getIntroduceName() {
        return introduceName;
    }

    public void setIntroduceName(String introduceName) {
        this.introduceName = introduceName;
    }

    public String getSjImage() {
        return sjImage;
    }

    public void setSjImage(String sjImage) {
        this.sjImage = sjImage;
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

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduceDesc() {
        return introduceDesc;
    }

    public void setIntroduceDesc(String introduceDesc) {
        this.introduceDesc = introduceDesc;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSjUrl() {
        return sjUrl;
    }

    public void setSjUrl(String sjUrl) {
        this.sjUrl = sjUrl;
    }

    /**
     * Returns the stored Date itself, not a copy, so changes made by the caller alter this object.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
