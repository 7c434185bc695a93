/*
 * Defines the instalment detail roles. The model returns the cash detail of one merchant order as
 * an Observable, the presenter requests it, and the view receives either the successful response
 * or a message. The presenter's onStart is empty, so work begins only when cashDetail is called.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.CashDetailResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface InstalDetailContract {
    interface Model extends BaseModel {
        Observable<CashDetailResponse> cashDetail(String customerId, String merchantOrderId);
    }

    interface View extends BaseView, IShowMsgView {

        void cashDetailSuccess(CashDetailResponse cashDetailResponse);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }

        public abstract void cashDetail(String customerId, String merchantOrderId);
    }
}
