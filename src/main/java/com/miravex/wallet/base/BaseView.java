package com.miravex.wallet.base;

/**
 * MVP中的V接口
 *
 */

public interface BaseView {
}
