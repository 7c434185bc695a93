package com.miravex.wallet.ui.common;

import rx.Observable;

/**
 * The model sends a captcha to the phone number for the given captcha type.
 */
public interface ISendCaptchaModel {
    Observable<Object> sendCaptcha(String phoneNo,String captchaType);
}
