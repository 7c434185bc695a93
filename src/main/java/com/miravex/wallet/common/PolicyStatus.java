package com.miravex.wallet.common;

/**
 * @ClassName: PolicyStatus
 * @Description: 保单状态
 */
public class PolicyStatus {

    /**
     * Status codes are strings "0" to "8" and must be compared with equals.
     */
    public static final String PRE_SAVE = "0"; // 预保存
    public static final String UNCONFIRM = "1"; // 待确认
    public static final String CONFIRM_SUCC = "2"; // 达成
    public static final String CONFIRM_FAILED = "3"; // 未达成
    public static final String PAYING = "4"; // 支付处理中
    public static final String PAY_SUCC = "5"; // 支付成功
    public static final String PAY_FAILED = "6"; // 支付失败
    public static final String UNDERWRIT_SUCC = "7"; // 核保通过
    public static final String UNDERWRIT_FAILED = "8"; // 核保未通过

    /**
     * These three are word values, not numeric status codes, and mix with the codes above only by
     * string compare.
     */
    public final static String RENEW = "renew"; //续保
    public final static String INSURE = "insure"; //投保
    public final static String UNPAY = "unpay"; //待支付
}
