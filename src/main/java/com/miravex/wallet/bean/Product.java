/*
 * Describes one plan with its prices, sales and collection counts, issuing company, coverage and
 * descriptive texts, as Gson reads it from JSON through the @SerializedName key on each field.
 * Besides scalar fields it holds two nested lists, planIntroduces and planParameters, which only
 * Gson fills because no constructor or setter writes them. Code reads the lists through their
 * getters and can drop the introductions with resetPlanIntroduces. Because Product is
 * Serializable, the element types of those lists must also be Serializable for a Product holding
 * non-empty lists to serialize.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Product implements Serializable{

	@SerializedName("id")
	private Long id;

	@SerializedName("planlevel")
	private String planlevel;

	@SerializedName("planId")
	private String planId;

	@SerializedName("planName")
	private String planName;

	@SerializedName("serialId")
	private String serialId;

	@SerializedName("divicodeflag")
	private String divicodeflag;

	@SerializedName("isUnderWrite")
	private String isUnderWrite;

	@SerializedName("privilegeExperience")
	private String privilegeExperience;

	/**
	 * saleNumber, isCollection and collectionNumber are primitive ints, so a missing JSON key
	 * leaves 0 rather than null, and callers cannot tell an absent value from zero.
	 */
	@SerializedName("saleNumber")
	private int saleNumber;

	/**
	 * originalPrice and fee are doubles, which hold most decimal amounts only approximately; for
	 * example, 0.1 + 0.2 gives 0.30000000000000004, so values need rounding before display.
	 */
	@SerializedName("originalPrice")
	private double originalPrice;

	@SerializedName("isCollection")
	private int isCollection;
	
	@SerializedName("collectionNumber")
	private int collectionNumber;
	
	@SerializedName("coverageyear")
	private String coverageyear;

	@SerializedName("primaryKey")
	private String primaryKey;

	@SerializedName("insuranceCompanyName")
	private String insuranceCompanyName;

	@SerializedName("updateTime")
	private Date updateTime;

	@SerializedName("isvalid")
	private String isvalid;

	@SerializedName("plannameen")
	private String plannameen;

	@SerializedName("planNo")
	private String planNo;

	@SerializedName("feature")
	private String feature;

	@SerializedName("planCalService")
	private String planCalService;

	@SerializedName("planDesc")
	private String planDesc;

	@SerializedName("fee")
	private double fee;

	@SerializedName("insuranceCompanyId")
	private String insuranceCompanyId;

	@SerializedName("iconUrl")
	private String iconUrl;

	@SerializedName("referFlag")
	private String referFlag;

	@SerializedName("createTime")
	private Date createTime;

	@SerializedName("pfixed")
	private String pfixed;

	@SerializedName("opUser")
	private String opUser;

	@SerializedName("coveragetype")
	private String coveragetype;

	@SerializedName("productId")
	private String productId;
	
	/**
	 * amount is text, while fee and originalPrice are doubles, so comparing them requires parsing
	 * amount first.
	 */
	@SerializedName("amount")
	private String amount;
	
	/**
	 * No setter exists for this list; Gson writes it directly by reflection, and it stays null
	 * when the JSON has no planIntroduces key or when a constructor built the object.
	 */
	@SerializedName("planIntroduces")
	private List<PlanIntroduces> planIntroduces;
	
	/**
	 * Like planIntroduces, only Gson fills this list, it stays null otherwise, and it is read only
	 * through getPlanParameters.
	 */
	@SerializedName("planParameters")
	private List<PlanParameter> planParameters;

	public Product() {
	}

	/**
	 * Sets only planId; other object fields stay null and the numeric ones 0.
	 */
	public Product(String planId) {
		this.planId = planId;
	}

	/**
	 * Assigns every scalar field and leaves both lists null. collectionNumber, productId and
	 * amount come last although their fields are declared earlier, and isCollection follows
	 * originalPrice, so callers must follow this signature, not the field order.
	 */
	public Product(Long id, String planlevel, String planId, String planName,
			String serialId, String divicodeflag, String isUnderWrite,
			String privilegeExperience, int saleNumber, double originalPrice,
			int isCollection, String coverageyear, String primaryKey,
			String insuranceCompanyName, Date updateTime, String isvalid,
			String plannameen, String planNo, String feature,
			String planCalService, String planDesc, double fee,
			String insuranceCompanyId, String iconUrl, String referFlag,
			Date createTime, String pfixed, String opUser, String coveragetype,
			int collectionNumber, String productId, String amount) {
		this.id = id;
		this.planlevel = planlevel;
		this.planId = planId;
		this.planName = planName;
		this.serialId = serialId;
		this.divicodeflag = divicodeflag;
		this.isUnderWrite = isUnderWrite;
		this.privilegeExperience = privilegeExperience;
		this.saleNumber = saleNumber;
		this.originalPrice = originalPrice;
		this.isCollection = isCollection;
		this.coverageyear = coverageyear;
		this.primaryKey = primaryKey;
		this.insuranceCompanyName = insuranceCompanyName;
		this.updateTime = updateTime;
		this.isvalid = isvalid;
		this.plannameen = plannameen;
		this.planNo = planNo;
		this.feature = feature;
		this.planCalService = planCalService;
		this.planDesc = planDesc;
		this.fee = fee;
		this.insuranceCompanyId = insuranceCompanyId;
		this.iconUrl = iconUrl;
		this.referFlag = referFlag;
		this.createTime = createTime;
		this.pfixed = pfixed;
		this.opUser = opUser;
		this.coveragetype = coveragetype;
		this.collectionNumber = collectionNumber;
		this.productId = productId;
		this.amount = amount;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPlanlevel() {
		return this.planlevel;
	}

	public void setPlanlevel(String planlevel) {
		this.planlevel = planlevel;
	}

	public String getPlanId() {
		return this.planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getPlanName() {
		return this.planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getSerialId() {
		return this.serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	public String getDivicodeflag() {
		return this.divicodeflag;
	}

	public void setDivicodeflag(String divicodeflag) {
		this.divicodeflag = divicodeflag;
	}

	public String getIsUnderWrite() {
		return this.isUnderWrite;
	}

	public void setIsUnderWrite(String isUnderWrite) {
		this.isUnderWrite = isUnderWrite;
	}

	public String getPrivilegeExperience() {
		return this.privilegeExperience;
	}

	public void setPrivilegeExperience(String privilegeExperience) {
		this.privilegeExperience = privilegeExperience;
	}

	public int getSaleNumber() {
		return this.saleNumber;
	}

	public void setSaleNumber(int saleNumber) {
		this.saleNumber = saleNumber;
	}

	public double getOriginalPrice() {
		return this.originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getIsCollection() {
		return this.isCollection;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	public String getCoverageyear() {
		return this.coverageyear;
	}

	public void setCoverageyear(String coverageyear) {
		this.coverageyear = coverageyear;
	}

	public String getPrimaryKey() {
		return this.primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getInsuranceCompanyName() {
		return this.insuranceCompanyName;
	}

	public void setInsuranceCompanyName(String insuranceCompanyName) {
		this.insuranceCompanyName = insuranceCompanyName;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getIsvalid() {
		return this.isvalid;
	}

	public void setIsvalid(String isvalid) {
		this.isvalid = isvalid;
	}

	public String getPlannameen() {
		return this.plannameen;
	}

	public void setPlannameen(String plannameen) {
		this.plannameen = plannameen;
	}

	public String getPlanNo() {
		return this.planNo;
	}

	public void setPlanNo(String planNo) {
		this.planNo = planNo;
	}

	public String getFeature() {
		return this.feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getPlanCalService() {
		return this.planCalService;
	}

	public void setPlanCalService(String planCalService) {
		this.planCalService = planCalService;
	}

	public String getPlanDesc() {
		return this.planDesc;
	}

	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
	}

	public double getFee() {
		return this.fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public String getInsuranceCompanyId() {
		return this.insuranceCompanyId;
	}

	public void setInsuranceCompanyId(String insuranceCompanyId) {
		this.insuranceCompanyId = insuranceCompanyId;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getReferFlag() {
		return this.referFlag;
	}

	public void setReferFlag(String referFlag) {
		this.referFlag = referFlag;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getPfixed() {
		return this.pfixed;
	}

	public void setPfixed(String pfixed) {
		this.pfixed = pfixed;
	}

	public String getOpUser() {
		return this.opUser;
	}

	public void setOpUser(String opUser) {
		this.opUser = opUser;
	}

	public String getCoveragetype() {
		return this.coveragetype;
	}

	public void setCoveragetype(String coveragetype) {
		this.coveragetype = coveragetype;
	}

	public int getCollectionNumber() {
		return collectionNumber;
	}

	public void setCollectionNumber(int collectionNumber) {
		this.collectionNumber = collectionNumber;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
	 * Product.
	 */
	public List<PlanIntroduces> getPlanIntroduces() {
		return planIntroduces;
	}
	
	/**
	 * Drops the reference to the introduction list so a later getPlanIntroduces returns null; the
	 * lock on this Product orders it only against other code synchronized on the same object.
	 */
	public synchronized void resetPlanIntroduces(){
		planIntroduces = null;
	}

	/**
	 * Returns the stored list itself or null, so callers must check for null before iterating.
	 */
	public List<PlanParameter> getPlanParameters() {
		return planParameters;
	}

}
