/*
 * Pairs a type value with its text description, both read by Gson from the typeValue and typeDesc
 * keys, and otherwise only stores and returns them.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UseType implements Serializable {

	@SerializedName("typeValue")
	private String typeValue;

	@SerializedName("typeDesc")
	private String typeDesc;

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	public String getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

}
