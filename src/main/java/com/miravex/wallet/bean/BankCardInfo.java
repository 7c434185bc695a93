/*
 * Gson-mapped debit card record, Serializable so it can be put into Intents or Bundles. The
 * SerializedName values fix the JSON keys, so renaming a field does not change parsing.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 绑定的借记卡信息
 */
public class BankCardInfo implements Serializable {

    @SerializedName("debitCardNo")
    private String debitCardNo;
    @SerializedName("openBank")
    private String openBank;
    @SerializedName("logoUrl")
    private String logoUrl;

    public String getDebitCardNo() {
        return debitCardNo;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
