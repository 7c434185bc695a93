/*
 * Wraps a debit-card binding reply: a white-list flag plus the nested BindDebitCardBean that holds
 * the binding result, both mapped by Gson from keys of the same names.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 绑定借记卡响应信息
 */

public class BindDebitCardBody implements Serializable {

    /**
     * isWhiteUser : 是否是白名单用户
     * bindCardResp : 绑卡结果
     */

    @SerializedName("isWhiteUser")
    private boolean isWhiteUser;
    @SerializedName("bindCardResp")
    private BindDebitCardBean bindCardResp;


    /**
     * Gson sets the field directly, so a reply without the isWhiteUser key leaves this false.
     */
    public boolean isWhiteUser() {
        return isWhiteUser;
    }

    public void setWhiteUser(boolean whiteUser) {
        isWhiteUser = whiteUser;
    }

    public BindDebitCardBean getBindCardResp() {
        return bindCardResp;
    }

    public void setBindCardResp(BindDebitCardBean bindCardResp) {
        this.bindCardResp = bindCardResp;
    }



}
