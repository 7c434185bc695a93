/*
 * Presenter that runs the open-QR-code request. It shows progress, subscribes to the model's
 * Observable through mRxManage, and then either reports success or shows the server's message.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;

import rx.functions.Action1;

/***
 * @描述：扫码设置支付密码页面的presenter类
 */
public class QrSetPayPwdPresenter extends QrSetPayPwdContract.Presenter {
    @Override
    public void applyOpenQrCode(final String customerId, final String password, String token) {
        // Progress is shown before subscribing, and each callback below ends with requestDone to
        // hide it.
        this.mView.requestStart();
        this.mRxManage.add(this.mModel.applyOpenQrCode(customerId, password, token).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse response) {
                if(response.isSuccess()) {
                    mView.applyOpenQrCodeSuccess();
                } else {
                    mView.showMsg(response.getResMsg());
                }
                // requestDone runs after the success or message call, with no callback to run.
                mView.requestDone(null);
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                // On error the message is wrapped in a callback handed to requestDone, so it is
                // shown only when the view runs that callback, not at once.
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... objects) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));
    }
}
