package com.miravex.wallet.bean;

/**
 * 账户信息
 */

public class AcctInfo {
}
