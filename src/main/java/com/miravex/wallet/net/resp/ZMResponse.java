/*
 * Plain Gson model, not a BaseResponse subclass, holding a biz number from "biz_no" and a URL from
 * "zmrzUrl"; the first key's underscore differs from the camel-case field name.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 芝麻接口Response
 */
public class ZMResponse {

    @SerializedName("biz_no")
    private String bizNo; // 芝麻认证BizNo

    @SerializedName("zmrzUrl")
    private String zmrzUrl; // 芝麻url

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getZmrzUrl() {
        return zmrzUrl;
    }

    public void setZmrzUrl(String zmrzUrl) {
        this.zmrzUrl = zmrzUrl;
    }

}
