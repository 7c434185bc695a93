/*
 * Pairs a period's display text with its value, both strings taken by Gson from the periodDesc and
 * periodValue keys; any numeric use of the value needs parsing by the caller.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Period implements Serializable {

    @SerializedName("periodDesc")
    private String periodDesc;

    @SerializedName("periodValue")
    private String periodValue;

    public String getPeriodDesc() {
        return periodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        this.periodDesc = periodDesc;
    }

    public String getPeriodValue() {
        return periodValue;
    }

    public void setPeriodValue(String periodValue) {
        this.periodValue = periodValue;
    }


}
