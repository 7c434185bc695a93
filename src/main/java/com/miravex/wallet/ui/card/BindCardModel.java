/*
 * Supplies the bind-card screen's data. Bank lists, debit card binding and the white-list
 * application go to the shared ServiceExec instance and come back as Observables. The province and
 * city tree is parsed locally with AreaParse and held by this model instance. Arguments pass
 * through in the order received.
 */
package com.miravex.wallet.ui.card;

import com.miravex.wallet.bean.AreaParse;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.net.resp.BankResponse;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.BindDebitCardResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import java.util.List;

import rx.Observable;

public class BindCardModel implements BindCardContract.Model {
    /**
     * Cache for the parsed area tree; null until the first loadAreas, and every later call returns
     * this same list object.
     */
    private List<Province> areas;

    @Override
    public Observable<List<BankResponse.Bank>> loadBanks() {
        return ServiceExec.getInstance().listBanks();
    }

    @Override
    public List<Province> loadAreas() {
        // Parsing runs on the calling thread and is not wrapped in an Observable; if parse returns
        // null the next call parses again.
        if (areas == null) {
            areas = AreaParse.parse();
        }
        return areas;
    }

    @Override
    public Observable<BindDebitCardResponse> bindDebitCard(String customerId,
                                                           String authSysId,
                                                           String loanAcctNo,
                                                           String idNo,
                                                           String customerName,
                                                           String debitCardPhoneNo,
                                                           String debitCardNo,
                                                           String openBank,
                                                           String openBankId,
                                                           String prov,
                                                           String city,
                                                           String isCheckMobileNo,
                                                           String dynamicPassword) {
        // openBank comes before openBankId here, while whiteUserApply takes openBankId first, so
        // callers must follow each method's own order.
        return ServiceExec.getInstance().bindDebitCard(customerId, authSysId, loanAcctNo, idNo, customerName,
                debitCardPhoneNo, debitCardNo, openBank, openBankId, prov, city, isCheckMobileNo, dynamicPassword);
    }

    @Override
    public Observable<BaseResponse> whiteUserApply(String customerId,
                                                   String idNo,
                                                   String customerName,
                                                   String mobileNo,
                                                   String debitCardPhoneNo,
                                                   String debitCardNo,
                                                   String openBankId,
                                                   String openBank,
                                                   String idNoStartDate,
                                                   String idNoDeadlineDate) {
        // The caller in BindCardActivity passes the mobile number as both mobileNo and
        // debitCardPhoneNo.
        return ServiceExec.getInstance().whiteUserApply(customerId, idNo, customerName, mobileNo, debitCardPhoneNo,
                debitCardNo, openBankId, openBank, idNoStartDate, idNoDeadlineDate);
    }
}
