/*
 * Supplies the screen's only data call by delegating the bound debit card query for a customer to
 * the ServiceExec singleton.
 */
package com.miravex.wallet.ui.main;

import com.miravex.wallet.net.resp.QueryBindDebitCardResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class MineModel implements MineContract.Model {

    @Override
    public Observable<QueryBindDebitCardResponse> queryBindDebitCard(String customerId) {
        return ServiceExec.getInstance().queryBindDebitCard(customerId);
    }
}
