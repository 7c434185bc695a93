/*
 * Model for setting a password. It passes the customer id, both passwords and the register token
 * unchanged to ServiceExec's setPwd and returns that Observable for the presenter to subscribe to.
 */
package com.miravex.wallet.ui.pwd;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class SetPwdModel implements SetPwdContract.Model {

    @Override
    public Observable<BaseResponse> setPwd(String customerId, String newPassword, String rePassword, String registerToken) {
        return ServiceExec.getInstance().setPwd(customerId, newPassword, rePassword, registerToken);
    }
}
