/*
 * Carries one customer's record as Gson maps it from JSON, each field bound to the key its
 * SerializedName gives. Identity, contact, address and ID-document data sit next to bookkeeping
 * fields such as creation and update times, the operating user and paging values. Several facts
 * are stored twice, as a coded value and a display string (gender, ID type, relation, birthday),
 * and nothing in the class keeps each pair in step. Objects can also be built directly through the
 * empty, id-only or all-fields constructors.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Customer implements Serializable {
    /**
     * Boxed Long, so it is null when the JSON has no id, unlike the int fields relation and
     * gender, which fall back to 0.
     */
    @SerializedName("id")
    private Long id;

    /**
     * The JSON key is spelled mobileadress exactly as written here; changing the annotation value
     * would stop Gson from filling this field.
     */
    @SerializedName("mobileadress")
    private String mobileadress;

    @SerializedName("customerId")
    private String customerId;

    @SerializedName("idnum")
    private String idnum;

    @SerializedName("address")
    private String address;

    @SerializedName("passport")
    private String passport;

    @SerializedName("countyname")
    private String countyname;

    @SerializedName("primaryKey")
    private String primaryKey;

    @SerializedName("cityname")
    private String cityname;

    @SerializedName("postal")
    private String postal;

    @SerializedName("email")
    private String email;

    @SerializedName("provincename")
    private String provincename;

    /**
     * Gson builds this Date using the date format of the Gson instance doing the parsing; this
     * class sets no format of its own.
     */
    @SerializedName("updateTime")
    private Date updateTime;

    /**
     * Province, city and county each appear as an id and a name field; nothing here checks that a
     * name matches its id.
     */
    @SerializedName("countyid")
    private String countyid;

    /**
     * Kept alongside birthdayStr as a separate field; setting one never updates the other.
     */
    @SerializedName("birthday")
    private Date birthday;

    @SerializedName("isvalid")
    private String isvalid;

    @SerializedName("customerName")
    private String customerName;

    /**
     * Display text for idtp, stored independently; changing idtp through its setter leaves this
     * text unchanged.
     */
    @SerializedName("idtpStr")
    private String idtpStr;

    /**
     * Display text for the int gender field; the two are filled separately and can disagree.
     */
    @SerializedName("genderStr")
    private String genderStr;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Integer rather than int, so it is null when the key is missing; the same holds for pageNo.
     */
    @SerializedName("pageSize")
    private Integer pageSize;

    @SerializedName("cityid")
    private String cityid;

    /**
     * A primitive int, so a missing key leaves 0, which cannot be told apart from a 0 the server
     * actually sent; gender behaves the same way.
     */
    @SerializedName("relation")
    private int relation;

    @SerializedName("idtp")
    private String idtp;

    @SerializedName("policyId")
    private String policyId;

    @SerializedName("pageNo")
    private Integer pageNo;

    @SerializedName("gender")
    private int gender;

    @SerializedName("createTime")
    private Date createTime;

    @SerializedName("provinceid")
    private String provinceid;

    @SerializedName("opUser")
    private String opUser;

    @SerializedName("birthdayStr")
    private String birthdayStr;

    @SerializedName("userId")
    private String userId;

    @SerializedName("relationStr")
    private String relationStr;

    /**
     * Gson can create instances through this no-argument constructor; every reference field starts
     * null and the int fields start at 0.
     */
    public Customer() {
        super();
    }

    /**
     * Sets only id; every other field stays null or 0 until a setter or Gson fills it.
     */
    public Customer(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and follow the field declaration order; most are Strings, so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public Customer(Long id, String mobileadress, String customerId, String idnum, String address, String passport, String countyname, String primaryKey, String cityname, String postal, String email, String provincename, Date updateTime, String countyid, Date birthday, String isvalid, String customerName, String idtpStr, String genderStr, String mobile, Integer pageSize, String cityid, int relation, String idtp, String policyId, Integer pageNo, int gender, Date createTime, String provinceid, String opUser, String birthdayStr, String userId, String relationStr) {
        this.id = id;
        this.mobileadress = mobileadress;
        this.customerId = customerId;
        this.idnum = idnum;
        this.address = address;
        this.passport = passport;
        this.countyname = countyname;
        this.primaryKey = primaryKey;
        this.cityname = cityname;
        this.postal = postal;
        this.email = email;
        this.provincename = provincename;
        this.updateTime = updateTime;
        this.countyid = countyid;
        this.birthday = birthday;
        this.isvalid = isvalid;
        this.customerName = customerName;
        this.idtpStr = idtpStr;
        this.genderStr = genderStr;
        this.mobile = mobile;
        this.pageSize = pageSize;
        this.cityid = cityid;
        this.relation = relation;
        this.idtp = idtp;
        this.policyId = policyId;
        this.pageNo = pageNo;
        this.gender = gender;
        this.createTime = createTime;
        this.provinceid = provinceid;
        this.opUser = opUser;
        this.birthdayStr = birthdayStr;
        this.userId = userId;
        this.relationStr = relationStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobileadress() {
        return mobileadress;
    }

    public void setMobileadress(String mobileadress) {
        this.mobileadress = mobileadress;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getCountyname() {
        return countyname;
    }

    public void setCountyname(String countyname) {
        this.countyname = countyname;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getPostal() {
        return postal;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
     * this Customer.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getCountyid() {
        return countyid;
    }

    public void setCountyid(String countyid) {
        this.countyid = countyid;
    }

    public Date getBirthday() {
        return birthday;
    }

    /**
     * Keeps the caller's Date reference as given; later changes to that Date show through
     * getBirthday.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getIdtpStr() {
        return idtpStr;
    }

    public void setIdtpStr(String idtpStr) {
        this.idtpStr = idtpStr;
    }

    public String getGenderStr() {
        return genderStr;
    }

    public void setGenderStr(String genderStr) {
        this.genderStr = genderStr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getIdtp() {
        return idtp;
    }

    public void setIdtp(String idtp) {
        this.idtp = idtp;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getOpUser() {
        return opUser;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    public String getBirthdayStr() {
        return birthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRelationStr() {
        return relationStr;
    }

    public void setRelationStr(String relationStr) {
        this.relationStr = relationStr;
    }

}
