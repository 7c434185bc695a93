/*
 * Provides the model half of the set-password contract for SetPwdPresenter.
 */
package com.miravex.wallet.ui.paypwd;

import rx.Observable;

public class SetPwdModel implements SetPwdContract.Model {

    @Override
    public Observable<Object> setNewPwd(String mobileNum, String pwd, String captcha) {
        return null;
    }
}
