package com.miravex.wallet.common;

/**
 * @ClassName: AccountType
 * @Description: 账户类型
 */
public class AccountType {

    //客户账号登录方式
    public static final String CLIENT_PHONE = "1";

    /**
     * Compared as a string code alongside CLIENT_PHONE.
     */
    public static final String CLIENT_EMAIL = "2";
}
