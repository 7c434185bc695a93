/*
 * Model for the reset. It passes the customer id and both passwords unchanged to ServiceExec's
 * resetPwd and returns that Observable for the presenter to subscribe to.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class ForgetPwdStepTwoModel implements ForgetPwdStepTwoContract.Model {

    @Override
    public Observable<BaseResponse> updatePwd(String customerId, String newPassword, String rePassword) {
        return ServiceExec.getInstance().resetPwd(customerId, newPassword, rePassword);
    }
}
