/*
 * Reply whose "body" JSON object is mapped straight onto a BankCardInfo bean; getBody returns null
 * when the reply has no body.
 */
package com.miravex.wallet.net.resp;

import com.miravex.wallet.bean.BankCardInfo;
import com.google.gson.annotations.SerializedName;

public class QueryBindDebitCardResponse extends BaseResponseHeadBody {

    @SerializedName("body")
    private BankCardInfo body;

    public BankCardInfo getBody() {
        return body;
    }

    public void setBody(BankCardInfo body) {
        this.body = body;
    }
}
