/*
 * Extends BaseResponse with two strings from a debit-card binding result, the loan account number
 * and the approval status, which Gson fills from keys of the same names; each stays null when its
 * key is absent.
 */
package com.miravex.wallet.bean;

import com.miravex.wallet.net.resp.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class BindDebitCardBean extends BaseResponse {

    /**
     * loanAcctNo : 虚拟卡号
     * applyStatus : 审批结果
     */

    @SerializedName("loanAcctNo")
    private String loanAcctNo;
    @SerializedName("applyStatus")
    private String applyStatus;


    public String getLoanAcctNo() {
        return loanAcctNo;
    }

    public void setLoanAcctNo(String loanAcctNo) {
        this.loanAcctNo = loanAcctNo;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
