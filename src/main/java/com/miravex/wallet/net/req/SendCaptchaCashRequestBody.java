/*
 * Builds the request that asks the gateway for an SMS code. The constructor sets the gateway path
 * and a fixed token through BaseRequest setters. It then wraps the customer id and mobile number
 * in a nested object that Gson writes under the key "requestJson".
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class SendCaptchaCashRequestBody extends BaseRequest {
    @SerializedName("requestJson")
    private SendCaptcha sendCaptcha;

    public SendCaptchaCashRequestBody(String customerId, String mobilePhone) {
        setApiPath("apiGateWay/json/getSMSCode");
        setToken("1111");
        // Each request body gets its own nested object, and the two arguments are stored exactly
        // as passed in.
        sendCaptcha = new SendCaptcha();
        sendCaptcha.setCustomerId(customerId);
        sendCaptcha.setMobilePhone(mobilePhone);
    }

    public class SendCaptcha {
        @SerializedName("customerId")
        private String customerId;
        @SerializedName("mobilePhone")
        private String mobilePhone;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }
    }
}
