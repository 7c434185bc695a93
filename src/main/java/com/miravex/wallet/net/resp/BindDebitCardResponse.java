/*
 * Reply whose body is a BindDebitCardBody read from the JSON key body. Success, code and message
 * come from the inherited head.
 */
package com.miravex.wallet.net.resp;

import com.miravex.wallet.bean.BindDebitCardBody;
import com.google.gson.annotations.SerializedName;

public class BindDebitCardResponse extends BaseResponseHeadBody {

    @SerializedName("body")
    private BindDebitCardBody body;

    public BindDebitCardBody getBody() {
        return body;
    }

    public void setBody(BindDebitCardBody body) {
        this.body = body;
    }
}
