package com.miravex.wallet.ui.common;

import rx.Observable;

/**
 * The model sends a captcha to the mobile number, for the given customer id.
 */
public interface ISendCaptchaModel {
    Observable<Object> sendCaptcha(String customerId, String mobileNo);
}
