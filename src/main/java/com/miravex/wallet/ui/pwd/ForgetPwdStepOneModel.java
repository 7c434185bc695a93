/*
 * Maps both step-one requests onto ServiceExec singleton calls and returns their Observables for
 * the presenter to subscribe to.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class ForgetPwdStepOneModel implements ForgetPwdStepOneContract.Model {
    @Override
    public Observable<Object> sendCaptcha(String customerId, String mobileNum) {
        return ServiceExec.getInstance().resetPwdSendSmsCode(mobileNum);
    }

    @Override
    public Observable<BaseResponse> checkMobile(String mobileNo, String captcha, String cardNo) {
        return ServiceExec.getInstance().resetPwdDynamic(mobileNo, captcha, cardNo);
    }
}
