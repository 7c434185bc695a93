/*
 * View callback that receives BankCardInfo when the bound-debit-card query succeeds.
 */
package com.miravex.wallet.ui.common;

import com.miravex.wallet.bean.BankCardInfo;

public interface IBankCardInfoView {
    void queryBindDebitCardSuccess(BankCardInfo bankCardInfo);
}
