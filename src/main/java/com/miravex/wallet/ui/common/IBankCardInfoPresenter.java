/*
 * Presenter entry that starts the bound-debit-card query for a bank number.
 */
package com.miravex.wallet.ui.common;

public interface IBankCardInfoPresenter {
    void queryBindDebitCard(String bankNo);
}
