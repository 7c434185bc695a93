/*
 * Presenter entry that requests a captcha for a customer id and mobile number.
 */
package com.miravex.wallet.ui.common;

public interface ISendCaptchaPresenter {
    void sendCaptcha(String customerId, String mobileNo);
}
