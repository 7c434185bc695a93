/*
 * Contract linking the set-payment-password screen's parts. The view shows messages, progress and
 * success, the model returns the open-QR-code request as an Observable, and the presenter connects
 * the two.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

/***
 * @描述：扫码设置支付密码页契约类
 */
public interface QrSetPayPwdContract {
    /***
     * @描述：QrSetPayPwdActivity的view接口
     */
    interface View extends BaseView, IShowMsgView {
        /**
         * Called when the server reports success for the open request.
         */
        void applyOpenQrCodeSuccess();
    }

    /***
     * @描述：QrSetPayPwdActivity获取model层数据的接口
     */
    interface Model extends BaseModel {
        /**
         * Takes the same arguments the presenter receives and returns the server's BaseResponse as
         * an Observable.
         */
        Observable<BaseResponse> applyOpenQrCode(String customerId, String password, String token);
    }

    /***
     * @描述：QrSetPayPwdActivity的presenter抽象类
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Left empty, so starting the presenter issues no request; work begins only at
         * applyOpenQrCode.
         */
        @Override
        public void onStart() {

        }

        public abstract void applyOpenQrCode(String customerId, String password, String token);
    }
}
