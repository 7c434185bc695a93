/*
 * Defines the view, model and presenter contracts for the QR payment screen. The model returns
 * Observables for a code load, a transaction query and a password submit; the presenter subscribes
 * to them and passes results to the view.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.QrTransQueryResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface QrCodeContract {

    // 定义 View 需要实现的方法
    interface View extends BaseView, IShowMsgView {
        /**
         * 加载二维码成功
         */
        void loadQrCodeSuccess(String qrNo);

        /**
         * Gets every query reply, including replies that are not final, so the view decides
         * whether to keep polling.
         */
        void transQuerySuccess(QrTransQueryResponse response);

        /**
         * The only signal of a failed query; no error details are passed on.
         */
        void transQueryFailed();

        /**
         * Called with the response whatever its success flag is; the view checks isSuccess.
         */
        void submitAdditionalInfoSuccess(BaseResponse response);
    }

    // 定义 Model 需要实现的方法
    interface Model extends BaseModel {
        /**
         * 获取条码
         */
        Observable<String> loadQrCode(String customerId, String token, String applyTransNo);

        /**
         * 交易查询
         */
        Observable<QrTransQueryResponse> transQuery(String customerId, String token, String applyTransNo);

        /**
         * 补全参数
         */
        Observable<BaseResponse> submitAdditionalInfo(String customerId, String token, String applyTransNo,
                                                              String voucherNum, String userPin);
    }

    // 定义 Presenter 需要实现的方法
    abstract class Presenter extends BasePresenter<QrCodeContract.Model, QrCodeContract.View> {
        /**
         * onStart does nothing, so the view's call to it after setVM sends no requests.
         */
        @Override
        public void onStart() {}

        /**
         * 获取条码
         */
        public abstract void loadQrCode(String customerId, String token, String applyTransNo);

        /**
         * 交易查询
         */
        public abstract void transQuery(String customerId, String token, String applyTransNo);

        /**
         * 补全参数
         */
        public abstract void submitAdditionalInfo(String customerId, String token, String applyTransNo,
                                                      String voucherNum, String userPin);
    }
}
