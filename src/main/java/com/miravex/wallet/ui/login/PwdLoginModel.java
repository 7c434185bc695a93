package com.miravex.wallet.ui.login;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.PwdLoginResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

/**
 * Thin pass-through to ServiceExec; unlike InputMobileModel it adds no thread switching or mapping
 * here.
 */
public class PwdLoginModel implements PwdLoginContract.Model {

    @Override
    public Observable<PwdLoginResponse> login(String mobileNo, String pwd) {
        // The password is sent exactly as typed, with no trimming or transformation in this class.
        return ServiceExec.getInstance().pwdLogin(mobileNo, pwd);
    }

    @Override
    public Observable<BaseResponse> resetPwdStatus(String mobileNo) {
        return ServiceExec.getInstance().resetPwdStatus(mobileNo);
    }
}
