/*
 * Builds the body for a points-transfer call. The constructor sets the gateway path and an empty
 * token through BaseRequest setters. It then copies its five String arguments into one
 * TransferPointsRequestParam, which Gson serializes under "requestJson". The outer class has no
 * getter for that object, so its values are fixed when the body is built.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class TransferPointsRequestBody extends BaseRequest {
    @SerializedName("requestJson")
    private TransferPointsRequestParam transferPointsRequestParam;

    /**
     * All five parameters are Strings stored by position. Swapping two of them at a call site
     * still compiles and sends the values under the wrong keys.
     */
    public TransferPointsRequestBody(String customerId, String mobileId, String loanAcctNo, String deductPoints, String userId) {
        setApiPath("apiGateWay/TransferPoints");
        setToken("");
        transferPointsRequestParam = new TransferPointsRequestParam();
        transferPointsRequestParam.setCustomerId(customerId);
        transferPointsRequestParam.setMobileId(mobileId);
        transferPointsRequestParam.setLoanAcctNo(loanAcctNo);
        transferPointsRequestParam.setDeductPoints(deductPoints);
        transferPointsRequestParam.setUserId(userId);
    }

    public class TransferPointsRequestParam {
        @SerializedName("customerId")
        private String customerId;
        @SerializedName("mobileId")
        private String mobileId;
        @SerializedName("loanAcctNo")
        private String loanAcctNo;
        /**
         * deductPoints travels as a String, so any number format (decimals, sign, leading zeros)
         * is the caller's choice and reaches the server unchanged.
         */
        @SerializedName("deductPoints")
        private String deductPoints;
        @SerializedName("userId")
        private String userId;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getMobileId() {
            return mobileId;
        }

        public void setMobileId(String mobileId) {
            this.mobileId = mobileId;
        }

        public String getLoanAcctNo() {
            return loanAcctNo;
        }

        public void setLoanAcctNo(String loanAcctNo) {
            this.loanAcctNo = loanAcctNo;
        }

        public String getDeductPoints() {
            return deductPoints;
        }

        public void setDeductPoints(String deductPoints) {
            this.deductPoints = deductPoints;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
