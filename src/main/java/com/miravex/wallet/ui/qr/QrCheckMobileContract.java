/*
 * Declares the QR verification screen's MVP contract. The Model returns Observables for tieCardNo
 * and tieCardNoContract, and the Presenter, a BasePresenter over Model and View, declares the
 * matching calls. The View adds a success callback for each request.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface QrCheckMobileContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> tieCardNo(String customerId, String token, String smsCode);
        Observable<BaseResponse> tieCardNoContract(String customerId, String token);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void tieCardNo(String customerId, String token, String smsCode);
        public abstract void tieCardNoContract(String customerId, String token);

        /**
         * onStart is empty, so QrCheckMobileActivity.initPresenter starts the first request
         * itself.
         */
        @Override
        public void onStart() {
        }
    }

    interface View extends BaseView, IShowMsgView {
        void tieCardNoSuccess();
        void tieCardNoContractSuccess();
    }
}
