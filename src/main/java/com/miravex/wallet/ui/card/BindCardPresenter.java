/*
 * Drives the bind-card screen: each public method tells the inherited view that a request has
 * started, asks the inherited model for data or an operation, and ends by calling requestDone on
 * the view. Network work is an Rx subscription registered with the inherited mRxManage. On success
 * the view gets the result directly. On an ErrorAction failure, the error message is wrapped in a
 * SimpleCallback and handed to requestDone, so showMsg runs only when the view invokes that
 * callback. The bank list is cached in a field after the first successful load, while areas come
 * from the model synchronously.
 */
package com.miravex.wallet.ui.card;

import com.miravex.wallet.bean.BindDebitCardBean;
import com.miravex.wallet.bean.BindDebitCardBody;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BankResponse;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.BindDebitCardResponse;

import java.util.List;

import rx.functions.Action1;

/**
 * @description <p>绑定银行卡界面，业务逻辑Presenter</p>
 */

public class BindCardPresenter extends BindCardContract.Presenter {

    /**
     * Holds the banks from the first successful load. It stays null until then and after a failed
     * load, so loadBanks fetches again whenever it is null.
     */
    private List<BankResponse.Bank> banks;

    @Override
    public void loadBanks() {
        mView.requestStart();
        // The cached path answers at once and skips the model, so after the first successful load
        // no further request is made for banks.
        if (banks != null) {
            mView.loadBanksSuccess(banks);
            mView.requestDone(null);
        } else {
            // The subscription is added to mRxManage so it is tracked with the presenter's other
            // requests.
            mRxManage.add(
                    mModel.loadBanks()
                            .subscribe(new Action1<List<BankResponse.Bank>>() {
                                @Override
                                public void call(List<BankResponse.Bank> bankList) {
                                    // Caches the list before notifying the view; a null bankList
                                    // leaves the cache empty, so the next call fetches again.
                                    banks = bankList;
                                    mView.loadBanksSuccess(bankList);
                                    mView.requestDone(null);
                                }
                            }, new ErrorAction() {
                                @Override
                                public void call(final ResponseError error) {
                                    // The message is read now and captured as final for the
                                    // anonymous callback; it is shown only if the view invokes the
                                    // callback given to requestDone.
                                    final String msg = error.getMessage();
                                    SimpleCallback callback = new SimpleCallback() {
                                        @Override
                                        public void onCallback(Object... tag) {
                                            mView.showMsg(msg);
                                        }
                                    };
                                    mView.requestDone(callback);
                                }
                            })
            );
        }
    }

    @Override
    public void loadAreas() {
        mView.requestStart();
        // Areas come straight from the model with no Rx call, so start, success and done all
        // happen within this one call.
        mView.loadAreasSuccess(mModel.loadAreas());
        mView.requestDone(null);
    }

    /**
     * All thirteen arguments are forwarded to the model in the same order; openBank comes before
     * openBankId here, while whiteUserApply takes them the other way round.
     */
    @Override
    public void bindDebitCard(String customerId, String authSysId, String loanAcctNo, String idNo
            , String customerName, String debitCardPhoneNo, String debitCardNo
            , String openBank, String openBankId, String prov, String city
            , String isCheckMobileNo, String dynamicPassword) {
        mView.requestStart();
        mRxManage.add(
                mModel.bindDebitCard(customerId, authSysId, loanAcctNo, idNo, customerName, debitCardPhoneNo, debitCardNo
                        , openBank, openBankId, prov, city, isCheckMobileNo, dynamicPassword)
                        .subscribe(new Action1<BindDebitCardResponse>() {
                            @Override
                            public void call(BindDebitCardResponse resp) {
                                // Traced outcomes: a white user whose card return code equals
                                // ResponseCode.SUCCESS_2 goes to bindDebitCardWhiteUserSuccess.
                                // Otherwise a successful card bean with applyStatus "0" goes to
                                // bindDebitCardSuccess. A successful bean with any other status,
                                // or an unsuccessful bean, shows the bean's error message. A
                                // failed resp, null body or null card bean reports nothing beyond
                                // requestDone.
                                if (resp.isSuccess()) {
                                    BindDebitCardBody body = resp.getBody();
                                    if (body != null) {
                                        BindDebitCardBean cardBean = body.getBindCardResp();
                                        if (cardBean != null) {
                                            boolean whiteUser = body.isWhiteUser();
                                            // The white-user check comes first; a white user whose
                                            // code is not SUCCESS_2 falls through to the ordinary
                                            // isSuccess and applyStatus checks.
                                            if (whiteUser && ResponseCode.SUCCESS_2.equals(cardBean.getReturnCode())) { // 白户成功
                                                mView.bindDebitCardWhiteUserSuccess(cardBean.getLoanAcctNo());
                                            } else {
                                                if (cardBean.isSuccess()) {
                                                    if ("0".equals(cardBean.getApplyStatus())) {
                                                        mView.bindDebitCardSuccess(cardBean.getLoanAcctNo());
                                                    } else {
                                                        mView.showMsg(cardBean.getErrorMsg());
                                                    }
                                                } else {
                                                    mView.showMsg(cardBean.getErrorMsg());
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs after every success-path outcome with no callback, since
                                // any message on this path was already shown directly through
                                // showMsg.
                                mView.requestDone(null);
                            }
                        }, new ErrorAction() {
                            @Override
                            public void call(final ResponseError error) {
                                final String msg = error.getMessage();
                                SimpleCallback callback = new SimpleCallback() {
                                    @Override
                                    public void onCallback(Object... tag) {
                                        mView.showMsg(msg);
                                    }
                                };
                                mView.requestDone(callback);
                            }
                        }));
    }

    @Override
    public void whiteUserApply(String customerId, String idNo, String customerName, String mobileNo, String debitCardPhoneNo
            , String debitCardNo, String openBankId, String openBank, String idNoStartDate, String idNoDeadlineDate) {
        mView.requestStart();
        mRxManage.add(
                mModel.whiteUserApply(customerId, idNo, customerName, mobileNo, debitCardPhoneNo, debitCardNo, openBankId
                        , openBank, idNoStartDate, idNoDeadlineDate)
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse resp) {
                                // Success depends only on resp.isSuccess; there is no body to
                                // inspect. A server-reported failure is handled like a transport
                                // error, with the response's error message deferred through the
                                // requestDone callback.
                                if (resp.isSuccess()) {
                                    mView.whiteUserApplySuccess();
                                    mView.requestDone(null);
                                } else {
                                    final String msg = resp.getErrorMsg();
                                    SimpleCallback callback = new SimpleCallback() {
                                        @Override
                                        public void onCallback(Object... tag) {
                                            mView.showMsg(msg);
                                        }
                                    };
                                    mView.requestDone(callback);
                                }
                            }
                        }, new ErrorAction() {
                            @Override
                            public void call(final ResponseError error) {
                                final String msg = error.getMessage();
                                SimpleCallback callback = new SimpleCallback() {
                                    @Override
                                    public void onCallback(Object... tag) {
                                        mView.showMsg(msg);
                                    }
                                };
                                mView.requestDone(callback);
                            }
                        }));
    }

}
