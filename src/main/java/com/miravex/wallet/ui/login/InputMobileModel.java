/*
 * Requests the login status for a mobile number and keeps only the response's result code. It
 * applies the shared io_main scheduler transform, so InputMobilePresenter subscribes to a plain
 * string.
 */
package com.miravex.wallet.ui.login;

import com.miravex.wallet.base.util.RxSchedulers;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;
import rx.functions.Func1;

public class InputMobileModel implements InputMobileContract.Model {

    @Override
    public Observable<String> getLoginStatus(String mobileNo) {
        return ServiceExec.getInstance().getLoginStatus(mobileNo)
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse response) {
                        return response.getResCode();
                    }
                })
                .compose(RxSchedulers.<String>io_main());
    }
}
