/*
 * Reply whose body is a HomeConstant read from the JSON key body. The code, message and success
 * check are inherited from the head.
 */
package com.miravex.wallet.net.resp;

import com.miravex.wallet.bean.HomeConstant;
import com.google.gson.annotations.SerializedName;

public class HomeConstantResponse extends BaseResponseHeadBody {

    @SerializedName("body")
    private HomeConstant body;

    public HomeConstant getBody() {
        return body;
    }

    public void setBody(HomeConstant body) {
        this.body = body;
    }
}
