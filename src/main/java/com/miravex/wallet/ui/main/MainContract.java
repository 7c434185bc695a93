/*
 * Declares the home screen's contract for six backend calls: index, constants, card activation,
 * points query, points binding and ads. The model returns an RxJava Observable for each call, and
 * the presenter declares one abstract method per call with the same parameters. The view has one
 * success callback per call, plus the message display it inherits from IShowMsgView.
 * constantsIndex is the one case where the view takes a HomeConstant rather than the model's
 * HomeConstantResponse, so a presenter has to turn one into the other before calling the view.
 */
package com.miravex.wallet.ui.main;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.bean.HomeConstant;
import com.miravex.wallet.net.resp.ActiveZytCardResponse;
import com.miravex.wallet.net.resp.AdResponse;
import com.miravex.wallet.net.resp.BindAcctPointsResponse;
import com.miravex.wallet.net.resp.HomeConstantResponse;
import com.miravex.wallet.net.resp.IndexResponse;
import com.miravex.wallet.net.resp.QueryBocPointsResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface MainContract {
    interface Model extends BaseModel {
        Observable<IndexResponse> index(String customerId, String token, String idNo, String realName, String bankCode, String bankName, String cardNo, String debitCardPhoneNo);

        Observable<HomeConstantResponse> constantsIndex();

        Observable<ActiveZytCardResponse> activeZytCard(String customerId, String loanAcctNo, String customerName, String idNo, String customPhone, String passwd);

        Observable<QueryBocPointsResponse> queryBocPoints(String customerId, String loanAcctNo);

        Observable<BindAcctPointsResponse> bindAcctPoints(String customerId, String mobileId);

        Observable<AdResponse> getAd(String adType);
    }

    interface View extends BaseView, IShowMsgView {
        void indexSuccess(IndexResponse response);

        void constantsIndexSuccess(HomeConstant response);

        void activeZytCardSuccess(ActiveZytCardResponse response);

        void queryBocPointsSuccess(QueryBocPointsResponse response);

        void bindAcctPointsSuccess(BindAcctPointsResponse response);

        void getAdSuccess(AdResponse response);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override public void onStart() {
        }

        public abstract void index(String customerId, String token, String idNo, String realName, String bankCode, String bankName, String cardNo, String debitCardPhoneNo);

        public abstract void constantsIndex();

        public abstract void activeZytCard(String customerId, String loanAcctNo, String customerName, String idNo, String customPhone, String passwd);

        public abstract void queryBocPoints(String customerId, String loanAcctNo);

        public abstract void bindAcctPoints(String customerId, String mobileId);

        public abstract void getAd(String adType);
    }
}
