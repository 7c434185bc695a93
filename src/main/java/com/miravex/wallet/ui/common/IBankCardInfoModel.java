/*
 * Model call that queries a bound debit card by bank number, returned as an Observable.
 */
package com.miravex.wallet.ui.common;

import com.miravex.wallet.net.resp.QueryBindDebitCardResponse;

import rx.Observable;

public interface IBankCardInfoModel {
    Observable<QueryBindDebitCardResponse> queryBindDebitCard(String bankNo);
}
