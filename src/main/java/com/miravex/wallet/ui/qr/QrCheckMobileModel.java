/*
 * Implements the QR verification model by passing each call's arguments unchanged to the
 * same-named ServiceExec method and returning its Observable, keeping no state.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class QrCheckMobileModel implements QrCheckMobileContract.Model {
    @Override
    public Observable<BaseResponse> tieCardNo(String customerId, String token, String smsCode) {
        return ServiceExec.getInstance().tieCardNo(customerId, token, smsCode);
    }

    @Override
    public Observable<BaseResponse> tieCardNoContract(String customerId, String token) {
        return ServiceExec.getInstance().tieCardNoContract(customerId, token);
    }

}
