/*
 * Wraps ServiceExec calls for the QR payment screen. loadQrCode turns a non-success response into
 * a ResponseError and hands back only the code string. The other two methods return ServiceExec's
 * Observables unchanged.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.base.util.RxSchedulers;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.QrCodeResponse;
import com.miravex.wallet.net.resp.QrTransQueryResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;
import rx.functions.Func1;

public class QrCodeModel implements QrCodeContract.Model {

    @Override
    public Observable<String> loadQrCode(String customerId, String token, String applyTransNo) {
        // An unsuccessful QrCodeResponse is thrown as a ResponseError with its code and message,
        // so it reaches the subscriber's error action instead of its success action.
        return ServiceExec.getInstance().loadQrCode(customerId, token, applyTransNo)
                .map(new Func1<QrCodeResponse, String>() {
                    @Override
                    public String call(QrCodeResponse qrCodeResponse) {
                        if (qrCodeResponse.isSuccess()) {
                            return qrCodeResponse.getQrNo();
                        } else {
                            throw new ResponseError(qrCodeResponse.getResCode(), qrCodeResponse.getResMsg());
                        }
                    }
                })
                .compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<QrTransQueryResponse> transQuery(String customerId, String token, String applyTransNo) {
        // Returned as-is, so the reply's status fields reach the activity without any success
        // check here.
        return ServiceExec.getInstance().transQuery(customerId, token, applyTransNo);
    }

    @Override
    public Observable<BaseResponse> submitAdditionalInfo(String customerId, String token, String applyTransNo,
                                                         String voucherNum, String userPin) {
        // Returned as-is; the presenter forwards the response and the activity checks isSuccess.
        return ServiceExec.getInstance().submitAdditionalInfo(customerId, token, applyTransNo,
                voucherNum, userPin);
    }
}
