/*
 * Sends the points-transfer request and relays the result to the view. It first shows progress,
 * then subscribes to the model's Observable and registers the subscription with mRxManage. A
 * response that is not marked successful is turned into a ResponseError carrying its return code
 * and message. Such a response, like a request failure, ends with progress being hidden and the
 * message shown. A successful response goes straight to transferPointsSuccess.
 */
package com.miravex.wallet.ui.point;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.TransferPointsResponse;

import rx.functions.Action1;

public class PointExchangePresenter extends PointExchangeContract.Presenter {
    @Override
    public void transferPoints(String customerId, String mobileId, String loanAcctNo,
                               String deductPoints, String userId) {
        // Progress is shown before subscribing, so it is already visible when the response
        // arrives.
        mView.requestStart();

        mRxManage.add(mModel.transferPoints(customerId, mobileId, loanAcctNo, deductPoints, userId)
                .subscribe(new Action1<TransferPointsResponse>() {
                    @Override
                    public void call(TransferPointsResponse transferPointsResponse) {
                        // Throwing inside the onNext action makes RxJava send the exception to the
                        // error action below, so a rejected transfer is handled like a failed
                        // request.
                        if (!transferPointsResponse.isSuccess()) {
                            throw new ResponseError(transferPointsResponse.getRetCode(),
                                    transferPointsResponse.getRetMsg());
                        }

                        mView.transferPointsSuccess(transferPointsResponse);
                    }

                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // The message is copied into a final local so the callback can read it
                        // after the progress dialog's delay.
                        final String msg = error.getMessage();

                        SimpleCallback callback = new SimpleCallback() {
                            @Override
                            public void onCallback(Object... objects) {
                                mView.showMsg(msg);
                            }
                        };
                        mView.requestDone(callback);
                    }
                }));
    }

    /**
     * This repeats the contract's empty onStart, so a call from initPresenter does nothing here.
     */
    @Override
    public void onStart() {

    }
}
