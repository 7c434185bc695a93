/*
 * Holds three values Gson reads from JSON: a rate as a double, a maximum line as a long and a
 * message string; absent keys leave 0, 0 and null.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeConstant implements Serializable {

    @SerializedName("rate")//利率
    private double rate;
    /**
     * A long, so a missing key reads as 0 rather than null and callers cannot tell it from a real
     * zero.
     */
    @SerializedName("maxCerLine")//最大额度
    private long maxCerLine;
    @SerializedName("unloanedDesc")//未达支用条件提示语
    private String unloanedDesc;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public long getMaxCerLine() {
        return maxCerLine;
    }

    public void setMaxCerLine(long maxCerLine) {
        this.maxCerLine = maxCerLine;
    }

    public String getUnloanedDesc() {
        return unloanedDesc;
    }

    public void setUnloanedDesc(String unloanedDesc) {
        this.unloanedDesc = unloanedDesc;
    }
}
