/*
 * Requests one order's cash detail and routes the outcome to the view. If the return code matches
 * either success code, the detail is filled in. Any other code shows the response's error message
 * right away. A stream error shows its message only after the progress dialog hides. Every path
 * ends with requestDone.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.CashDetailResponse;

import rx.functions.Action1;

public class InstalDetailPresenter extends InstalDetailContract.Presenter {

    @Override
    public void onStart() {

    }

    @Override
    public void cashDetail(String customerId, String merchantOrderId) {
        mView.requestStart();

        mRxManage.add(mModel.cashDetail(customerId, merchantOrderId)
                .subscribe(new Action1<CashDetailResponse>() {
            @Override
            public void call(CashDetailResponse cashDetailResponse) {
                // Two codes count as success. Any other code, including a null one, falls to the
                // else branch, because equals on the constant returns false for null.
                if (ResponseCode.SUCCESS.equals(cashDetailResponse.getRetCode()) ||
                        ResponseCode.SUCCESS_2.equals(cashDetailResponse.getRetCode())) {
                    mView.cashDetailSuccess(cashDetailResponse);
                } else {
                    // A response-level failure is shown before requestDone, so the toast can
                    // appear while the dialog is still being dismissed. The error path below
                    // defers its toast instead.
                    mView.showMsg(cashDetailResponse.getErrorMsg());
                }
                mView.requestDone(null);
            }
        },
        new ErrorAction() {
            @Override
            public void call(final ResponseError error) {
                // The message is read once into a final local, so the deferred callback can still
                // use it after this method returns.
                final String msg = error.getMessage();
                // show the error once the progress dialog is hidden
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... args) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));
    }
}
