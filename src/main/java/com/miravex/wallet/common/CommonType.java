package com.miravex.wallet.common;

/**
 * @ClassName: CommonType
 */
public class CommonType {

    /** 客户端类型：PC渠道 */
    public static final String CHANNEL_ID = "02";

    /** 保险单受益人类别：法定受益人 */
    public static final int BENE_LEGAL = 1;
}
