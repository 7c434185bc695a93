package com.miravex.wallet.common;

/**
 * @Summary: 介绍类型，卡片展示类型
 */
public class IntroduceType {
    /**
     * Codes are zero-padded two-digit strings, so "1" does not match TYPE_1.
     */
    public static final String TYPE_1 = "01"; //基本信息
    public static final String TYPE_2 = "02"; //投保须知
    public static final String TYPE_3 = "03"; //猜你喜欢
    public static final String TYPE_4 = "04"; //产品条款
    public static final String TYPE_5 = "05"; //职业风险等级
    public static final String TYPE_6 = "06"; //保障描述
}
