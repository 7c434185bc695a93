/*
 * Declares the view, model and presenter roles for the loan confirm screen, each extending shared
 * captcha, message or bank-card interfaces. The activity implements View, LoanConfirmModel
 * implements Model, and LoanConfirmPresenter extends Presenter, which ties the three together
 * through BasePresenter's model and view types.
 */
package com.miravex.wallet.ui.loan;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.bean.BankCardInfo;
import com.miravex.wallet.net.resp.ApplyCashResponse;
import com.miravex.wallet.ui.common.IBankCardInfoModel;
import com.miravex.wallet.ui.common.IBankCardInfoPresenter;
import com.miravex.wallet.ui.common.IBankCardInfoView;
import com.miravex.wallet.ui.common.ISendCaptchaModel;
import com.miravex.wallet.ui.common.ISendCaptchaPresenter;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface LoanConfirmContract {

    interface View extends BaseView, IShowMsgView, IBankCardInfoView {

        void applyCashSuccess();

        @Override
        void queryBindDebitCardSuccess(BankCardInfo bankCardInfo);
    }

    interface Model extends BaseModel, ISendCaptchaModel, IBankCardInfoModel {
        /**
         * firstAmt is a string; the activity passes the loan amount multiplied by 100 here.
         */
        Observable<ApplyCashResponse> applyCash(String customerId, String loanAcctNo, String firstAmt,
                                                String instalPeriod, String comUseType, String dynamicPwd, String cardNo, String depositBank);

    }

    abstract class Presenter extends BasePresenter<Model, View> implements ISendCaptchaPresenter, IBankCardInfoPresenter {

        /**
         * Empty, so the activity's onStart call starts no work; requests begin only on explicit
         * calls.
         */
        @Override
        public void onStart() {

        }

        public abstract void applyCash(String customerId, String loanAcctNo, String firstAmt,
                                       String instalPeriod, String comUseType, String dynamicPwd, String cardNo, String depositBank);
    }

}
