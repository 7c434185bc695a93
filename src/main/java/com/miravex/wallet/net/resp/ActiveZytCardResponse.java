/*
 * Holds the single zytCardNo string from the response, bound by @SerializedName so the JSON key
 * stays fixed if the Java field is renamed.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class ActiveZytCardResponse extends BaseResponse {

    @SerializedName("zytCardNo")
    private String zytCardNo;

    public String getZytCardNo() {
        return zytCardNo;
    }

    public void setZytCardNo(String zytCardNo) {
        this.zytCardNo = zytCardNo;
    }
}
