/*
 * Runs the bound debit card query for MineFragment: it opens the progress state, subscribes
 * through mModel, registers the subscription with mRxManage and routes the result to the view.
 */
package com.miravex.wallet.ui.main;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.QueryBindDebitCardResponse;

import rx.functions.Action1;

public class MinePresenter extends MineContract.Presenter {
    @Override
    public void queryBindDebitCard(String customerId) {
        mView.requestStart();
        mRxManage.add(mModel.queryBindDebitCard(customerId).subscribe(new Action1<QueryBindDebitCardResponse>() {
            @Override
            public void call(QueryBindDebitCardResponse response) {
                // Success hands over only the body, while a failed response passes its code and
                // message to handleException; the progress state closes after either, so any
                // screen the view opens is started first.
                if (response.isSuccess())
                    mView.queryBindDebitCardSuccess(response.getBody());
                else
                    mView.handleException(response.getCode(), response.getMsg());
                mView.requestDone(null);
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... obj) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));
    }
}
