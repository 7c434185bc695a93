/*
 * Forwards sign-in and code requests unchanged to the shared ServiceExec instance and returns its
 * Observables without subscribing.
 */
package com.miravex.wallet.ui.login;

import com.miravex.wallet.net.resp.SignInResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class SignInModel implements SignInContract.Model {

    @Override
    public Observable<SignInResponse> signIn(String mobileNo, String pwd, String confirmPwd, String verifyCode) {
        return ServiceExec.getInstance().signIn(mobileNo, pwd, confirmPwd, verifyCode);
    }

    @Override
    public Observable<Object> sendCaptcha( String customerId, String mobileNum) {
        return ServiceExec.getInstance().sendSmsCode(mobileNum);
    }
}
