/*
 * Model that forwards the open-QR-code request to the shared ServiceExec instance with its
 * arguments unchanged, and returns that call's Observable as is.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

/***
 * @描述：扫码设置支付密码页面的model类
 */
public class QrSetPayPwdModel implements QrSetPayPwdContract.Model {


    @Override
    public Observable<BaseResponse> applyOpenQrCode(String customerId, String password, String token) {
        return ServiceExec.getInstance().applyOpenQrCode(customerId, password, token);
    }
}
