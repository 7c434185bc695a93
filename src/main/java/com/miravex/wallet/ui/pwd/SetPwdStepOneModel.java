/*
 * Maps the step-one contract onto ServiceExec. sendCaptcha ignores customerId and requests an SMS
 * code for the number. checkMobile ignores cardNo and verifies the number and code with dynamic.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class SetPwdStepOneModel implements ForgetPwdStepOneContract.Model {

    @Override
    public Observable<Object> sendCaptcha(String customerId, String cellNumber) {
        return ServiceExec.getInstance().sendSmsCode(cellNumber);
    }

    @Override
    public Observable<BaseResponse> checkMobile(String tel, String smsCode, String cardNo) {
        return ServiceExec.getInstance().dynamic(tel,smsCode);
    }

}
