/*
 * Base for replies split into a head and a subclass's body. Its accessors read the head and return
 * null when no head arrived.
 */
package com.miravex.wallet.net.resp;

import com.miravex.wallet.net.ResponseCode;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponseHeadBody implements Serializable {

    @SerializedName("head")
    private BaseResponseHead head;

    /**
     * A null code yields false, since equals is called on the constants rather than on the code.
     */
    public boolean isSuccess() {
        return head != null && (ResponseCode.SUCCESS.equals(head.getCode()) || ResponseCode.SUCCESS_2.equals(head.getCode()));
    }

    public String getMsg() {
        return head != null ? head.getMsg() : null;
    }

    public String getCode() {
        return head != null ? head.getCode() : null;
    }
}
