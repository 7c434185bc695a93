/*
 * Declares the view, presenter and model types of the points-transfer flow. The presenter passes
 * customer, mobile, loan account, point and user identifiers to the model, which returns an
 * Observable of TransferPointsResponse. The view then receives that response when the transfer
 * succeeds.
 */
package com.miravex.wallet.ui.point;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.TransferPointsResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface PointExchangeContract {
    interface View extends BaseView, IShowMsgView {
        /**
         * The view receives the whole response, not only a success flag.
         */
        void transferPointsSuccess(TransferPointsResponse transferPointsResponse);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        /**
         * deductPoints is the number of points, passed as text.
         */
        public abstract void transferPoints(String customerId, String mobileId,
                                            String loanAcctNo, String deductPoints, String userId);
    }

    /**
     * The model returns an Observable, so the presenter decides when to subscribe.
     */
    interface Model extends BaseModel {
        Observable<TransferPointsResponse> transferPoints(String customerId, String mobileId,
                                                          String loanAcctNo, String deductPoints, String userId);
    }
}
