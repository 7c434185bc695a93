/*
 * Gives the three cycle units fixed int codes, day 1 through year 3.
 */
package com.miravex.wallet.common;

public class CycleUnit {
    public static final int DAY = 1;
    public static final int MONTH = 2;
    public static final int YEAR = 3;
}
