/*
 * Declares the model-view-presenter contract for binding a debit card: loading banks and
 * provinces, binding the card, and submitting a white-user application. Banks and both submit
 * calls return rx Observables. The province list comes back directly.
 */
package com.miravex.wallet.ui.card;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.net.resp.BankResponse;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.BindDebitCardResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import java.util.List;

import rx.Observable;

/**
 * 绑定银行卡：银行列表、省市列表、绑卡、白户申请
 */
public interface BindCardContract {

    interface Model extends BaseModel {
        /**
         * Banks come back asynchronously through an Observable, while loadAreas returns its list
         * at once.
         */
        Observable<List<BankResponse.Bank>> loadBanks();

        List<Province> loadAreas();

        /**
         * Note that openBank comes before openBankId here, whereas whiteUserApply takes openBankId
         * first. Passing arguments by habit between the two calls swaps them.
         */
        Observable<BindDebitCardResponse> bindDebitCard(String customerId, String authSysId, String loanAcctNo,
                                                        String idNo, String customerName, String debitCardPhoneNo,
                                                        String debitCardNo, String openBank, String openBankId,
                                                        String prov, String city, String isCheckMobileNo,
                                                        String dynamicPassword);

        Observable<BaseResponse> whiteUserApply(String customerId, String idNo, String customerName, String mobileNo,
                                                String debitCardPhoneNo, String debitCardNo, String openBankId,
                                                String openBank, String idNoStartDate, String idNoDeadlineDate);
    }

    interface View extends BaseView, IShowMsgView {
        void loadBanksSuccess(List<BankResponse.Bank> banks);

        void loadAreasSuccess(List<Province> areas);

        /**
         * Binding has two success outcomes, ordinary and white-user, and both hand the loan
         * account number to the view.
         */
        void bindDebitCardSuccess(String loanAcctNo);

        void bindDebitCardWhiteUserSuccess(String loanAcctNo);

        void whiteUserApplySuccess();
    }

    /**
     * onStart is empty, so banks and areas load only when the view calls loadBanks and loadAreas.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }

        public abstract void loadBanks();

        public abstract void loadAreas();

        public abstract void bindDebitCard(String customerId, String authSysId, String loanAcctNo, String idNo,
                                           String customerName, String debitCardPhoneNo, String debitCardNo,
                                           String openBank, String openBankId, String prov, String city,
                                           String isCheckMobileNo, String dynamicPassword);

        /**
         * Parameter order matches Model.whiteUserApply exactly, including openBankId before
         * openBank.
         */
        public abstract void whiteUserApply(String customerId, String idNo, String customerName, String mobileNo,
                                            String debitCardPhoneNo, String debitCardNo, String openBankId,
                                            String openBank, String idNoStartDate, String idNoDeadlineDate);
    }
}
