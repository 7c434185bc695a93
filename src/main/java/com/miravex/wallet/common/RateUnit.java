/*
 * Gives the rate units two-digit string codes, from 01 for one time up to 04 for one year.
 */
package com.miravex.wallet.common;

/**
 * @ClassName: RateUnit
 * @Description: 利率单位
 */
public class RateUnit {

    public final static String ONE_TIME = "01";
    public final static String ONE_DAY = "02";
    public final static String ONE_MONTH = "03";
    public final static String ONE_YEAR = "04";
}
