/*
 * Runs the QR screen's three requests and passes results to the view. Loading the code and
 * submitting the password each call requestStart and hand the result to requestDone inside a
 * callback. Transaction queries skip the progress calls and report only success or failure. Each
 * subscription is kept in mRxManage.
 */
package com.miravex.wallet.ui.qr;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.QrTransQueryResponse;

import rx.functions.Action1;

public class QrCodePresenter extends QrCodeContract.Presenter {

    @Override
    public void loadQrCode(String customerId, String token, String applyTransNo) {
        // The progress dialog starts here, and the matching requestDone below always gets a
        // callback.
        mView.requestStart();
        mRxManage.add(mModel.loadQrCode(customerId, token, applyTransNo)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String qrCode) {
                        // The code is drawn only when the view runs this callback from
                        // requestDone, not at the moment the data arrives.
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... args) {
                                mView.loadQrCodeSuccess(qrCode);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // Non-success responses become ResponseErrors in the model, so their
                        // server message is what is shown here.
                        final String msg = error.getMessage();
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
    public void transQuery(String customerId, String token, String applyTransNo) {
        // The 5-second query cycle calls this with no requestStart or requestDone, so polling
        // shows no progress dialog.
        mRxManage.add(mModel.transQuery(customerId, token, applyTransNo)
                .subscribe(new Action1<QrTransQueryResponse>() {
                    @Override
                    public void call(QrTransQueryResponse response) {
                        mView.transQuerySuccess(response);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // The error is dropped except for this signal, which lets the view clear
                        // its in-flight flag and query again.
                        mView.transQueryFailed();
                    }
                }));
    }

    @Override
    public void submitAdditionalInfo(String customerId, String token, String applyTransNo,
                                     String voucherNum, String userPin) {
        // The progress dialog covers the password submit, and the result is handed over only after
        // requestDone.
        mView.requestStart();
        mRxManage.add(mModel.submitAdditionalInfo(customerId, token, applyTransNo, voucherNum, userPin)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(final BaseResponse response) {
                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... args) {
                                // Forwarded whatever isSuccess is; submitAdditionalInfoSuccess
                                // chooses between showing the trading dialog and showing the
                                // message.
                                mView.submitAdditionalInfoSuccess(response);
                            }
                        };
                        mView.requestDone(callback);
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
                        // The error message is shown through the callback, and the password dialog
                        // is left as it is.
                        mView.requestDone(callback);
                    }
                }));
    }
}
