/*
 * Forwards the cash detail request for a customer and merchant order directly to ServiceExec,
 * adding no mapping or scheduling of its own.
 */
package com.miravex.wallet.ui.record;

import com.miravex.wallet.net.resp.CashDetailResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class InstalDetailModel implements InstalDetailContract.Model  {
    @Override
    public Observable<CashDetailResponse> cashDetail(String customerId, String merchantOrderId) {
        return ServiceExec.getInstance().cashDetail(customerId, merchantOrderId);
    }
}
