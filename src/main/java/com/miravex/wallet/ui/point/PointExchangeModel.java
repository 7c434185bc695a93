/*
 * Gives the points-transfer flow its model by forwarding each request to the shared ServiceExec
 * instance.
 */
package com.miravex.wallet.ui.point;

import com.miravex.wallet.net.resp.TransferPointsResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class PointExchangeModel implements PointExchangeContract.Model {
    @Override
    public Observable<TransferPointsResponse> transferPoints(String customerId, String mobileId,
                                                             String loanAcctNo, String deductPoints, String userId) {
        // The arguments are passed through in the same order, and the Observable is returned
        // without being subscribed.
        return ServiceExec.getInstance().transferPoints(customerId, mobileId, loanAcctNo, deductPoints, userId);
    }
}
