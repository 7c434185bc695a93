/*
 * Binds a card number to the customer in two server steps: tieCardNoContract, then tieCardNo with
 * an SMS code. Both methods follow the same path: mView.requestStart(), a model call, and a
 * subscription kept in mRxManage. A response with isSuccess() tells the view through a success
 * method; any other response shows its getResMsg() text. A ResponseError shows its message through
 * a callback passed to requestDone.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;

import rx.functions.Action1;

public class QrCheckMobilePresenter extends QrCheckMobileContract.Presenter {

    @Override
    public void tieCardNoContract(String customerId, String token) {
        // requestStart is called before the request, and requestDone is called in every outcome
        // below, so each start is paired with exactly one done.
        mView.requestStart();
        mRxManage.add(mModel.tieCardNoContract(customerId, token)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.isSuccess()) {
                            mView.tieCardNoContractSuccess();
                        } else {
                            // On a non-success response, the message is shown straight away,
                            // before requestDone(null) is called.
                            mView.showMsg(response.getResMsg());
                        }
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        final String msg = error.getMessage();
                        // On the error path, the message is shown only when the view runs the
                        // callback passed to requestDone, not at once as on the success path.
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

    @Override
    public void tieCardNo(String customerId, String token, String smsCode) {
        // Follows the same start, subscribe and done order as tieCardNoContract, and also sends
        // the SMS code the user typed.
        mView.requestStart();
        mRxManage.add(mModel.tieCardNo(customerId, token, smsCode)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.isSuccess()) {
                            mView.tieCardNoSuccess();
                        } else {
                            mView.showMsg(response.getResMsg());
                        }
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        final String msg = error.getMessage();
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... args) {
                                mView.showMsg(msg);
                            }
                        };
                        // requestDone gets the callback that shows the error message, so the
                        // message appears only when the view runs that callback.
                        mView.requestDone(callback);
                    }
                }));
    }
}
