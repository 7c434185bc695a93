/*
 * Holds four string results keyed 3m, 6m, 9m and 12m, read by Gson. It has no base class, so it
 * carries no shared code or message.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MutiCalResponse implements Serializable {
    /**
     * A key beginning with a digit cannot be a Java identifier, so the annotation binds each such
     * key to a spelled-out field name.
     */
    @SerializedName("3m")
    private String threeM;
    @SerializedName("6m")
    private String sixM;
    @SerializedName("9m")
    private String nineM;
    @SerializedName("12m")
    private String twelveM;

    public String getThreeM() {
        return threeM;
    }

    public void setThreeM(String threeM) {
        this.threeM = threeM;
    }

    public String getSixM() {
        return sixM;
    }

    public void setSixM(String sixM) {
        this.sixM = sixM;
    }

    public String getNineM() {
        return nineM;
    }

    public void setNineM(String nineM) {
        this.nineM = nineM;
    }

    public String getTwelveM() {
        return twelveM;
    }

    public void setTwelveM(String twelveM) {
        this.twelveM = twelveM;
    }
}
