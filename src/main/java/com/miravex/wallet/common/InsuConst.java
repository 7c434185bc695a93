/*
 * Holds string codes for privilege results, referral need and sort direction.
 */
package com.miravex.wallet.common;

/**
 * @Summary: 保险模块常量
 */
public class InsuConst {
    public static final String PRIVILEGE_YES = "1";//优惠，满足条件
    public static final String PRIVILEGE_ACT = "2";//优惠，活动优惠
    public static final String PRIVILEGE_NO = "0";//优惠，提示不满足条件

    public final static String REFER_FLAG_NR = "0"; //判断是否需要转介标志字段值-不需要
    public final static String REFER_FLAG_R = "1"; //判断是否需要转介标志字段值-需要

    /**
     * asc and desc are lower case, so any comparison against them must match case.
     */
    public static final String SORT_ASC = "asc"; //升序排列
    public static final String SORT_DESC = "desc"; //降序排列

    public static final String NO_LIMIT = ""; //不限制
}
