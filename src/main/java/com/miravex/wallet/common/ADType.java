package com.miravex.wallet.common;

/**
 * @ClassName: ADType
 * @Description: 广告类型
 */
public class ADType {
    /**
     * These two codes are strings, so comparisons must use equals, not ==.
     */
    public final static String AD = "01";  // 广告
    public final static String NOTICE = "02";  // 公告
}
