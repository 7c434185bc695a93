/*
 * Parses numeric strings leniently and formats them for display as two-decimal text, grouped money
 * amounts, amounts shortened with 万 or 亿, percent strings, and fen converted to yuan. The string
 * parsers swallow every failure and yield 0, so most string formatters print bad input as zero
 * rather than throwing. The abbreviating methods share one rule: at 100000000 or more divide by it
 * and add 亿, at 10000 or more divide by 10000 and add 万.
 */
package com.miravex.wallet.base.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumUtils {
    /**
     * Thousands grouping plus exactly two decimals, so 1234.5 formats as "1,234.50" and 0.5 as
     * "0.50".
     */
    public final static String MONEY_2_D = ",##0.00";

    private static NumberFormat getNumberFormat(String pattern) {
        return new DecimalFormat(pattern);
    }

    private static NumberFormat getNumberFormat() {
        // Default-locale pattern, used only by doubleToMoneyFormatLong after the value is cast to
        // long.
        return new DecimalFormat();
    }

    /********* String转 各种基本类型 开始 **********/

    /**
     * 字符串转数字
     * @param sNum
     * @return 如果转化失败返回0
     */
    public static double stringToDouble(String sNum) {
        double dNum = 0;
        try {
            // Null input (NullPointerException) and text like "abc" both leave 0, while "NaN" and
            // "Infinity" parse successfully.
            dNum = Double.parseDouble(sNum);
        } catch (Exception e) {

        }
        return dNum;
    }

    /**
     * 字符串转数字
     * @param sNum
     * @return 如果转化失败返回0
     */
    public static long stringToLong(String sNum) {
        long lNum = 0;
        try {
            // Decimal text such as "12.5" fails here and gives 0, not 12, as do values beyond the
            // long range.
            lNum = Long.parseLong(sNum);
        } catch (Exception e) {

        }

        return lNum;
    }

    public static int stringToInt(String sNum) {
        int lNum = 0;
        try {
            // Null input, non-integers, and values outside the int range such as "3000000000" all
            // fall back to 0.
            lNum = Integer.parseInt(sNum);
        } catch (Exception e) {

        }
        return lNum;
    }

    /********* String转 各种基本类型 结束**********/


    /********* 保留小数位数 开始 **********/

    /**
     * 保留两位小数点
     *
     * @param sNum
     * @return
     */
    public static String stringTo2dString(String sNum) {
        double dNum = stringToDouble(sNum);
        return doubleTo2dString(dNum);
    }

    /**
     * 保留两位小数点
     *
     * @param dNum
     * @return
     */
    public static String doubleTo2dString(double dNum) {
        // Rounds half-up on the exact binary value and follows the default locale, so 1.005 prints
        // "1.00" and some locales print a comma separator.
        return String.format("%.2f", dNum);
    }

    /********* 保留小数位数 结束 **********/


    /********* 显示精确金额 开始 **********/

    /**
     * 保留两位小数点，逗号格式（￥1,234.56）
     *
     * @param sNum
     * @return
     */
    public static String stringToMoneyFormat2d(String sNum) {
        double num = stringToDouble(sNum);
        return doubleToMoneyFormat2d(num);
    }

    /**
     * 保留两位小数点，逗号格式（￥1,234.56）
     *
     * @param dNum
     * @return
     */
    public static String doubleToMoneyFormat2d(double dNum) {
        return getNumberFormat(MONEY_2_D).format(dNum);
    }

    /**
     * 取整,逗号格式（￥1,234）
     *
     * @param sNum
     * @return
     */
    public static String stringToMoneyFormatLong(String sNum) {
        double dNum = stringToDouble(sNum);
        return doubleToMoneyFormatLong(dNum);
    }

    /**
     * 取整,逗号格式（￥1,234）
     *
     * @param dNum
     * @return
     */
    public static String doubleToMoneyFormatLong(double dNum) {
        // The cast truncates toward zero before formatting, so 1234.99 shows "1,234" where the
        // locale groups with commas.
        return getNumberFormat().format((long) dNum);
    }

    /********* 显示精确金额 结束 **********/

    /********* 显示缩略金额 开始 **********/

    /**
     * 取整,数字超过万时转单位，（￥12,345.67万/亿）
     *
     * @param sNum
     * @return
     */
    public static String stringToNumAbbLong(String sNum) {
        double dNum = stringToDouble(sNum);
        return doubleToNumAbbLong(dNum);
    }

    /**
     * 取整,数字超过万时转单位，（￥12,345.67万/亿）
     *
     * @param dNum
     * @return
     */
    public static String doubleToNumAbbLong(double dNum) {
        String result;
        // Cut-offs are inclusive and only positive amounts shrink: 123456789 gives "1亿" because
        // the cast truncates, while -50000 falls through to "-50000".
        if (dNum >= 100000000) {
            result = (long) (dNum / 100000000) + "亿";
        } else if (dNum >= 10000) {
            result = (long) (dNum / 10000) + "万";
        } else {
            result = "" + (long) (dNum);
        }
        return result;
    }

    /**
     * 保留两位小数点,数字超过万时转单位，（￥12,345.67万/亿）
     *
     * @param sNum
     * @return
     */
    public static String stringToNumAbb2d(String sNum) {
        double dNum = stringToDouble(sNum);
        return doubleToNumAbb2d(dNum);
    }

    /**
     * 保留两位小数点,数字超过万时转单位，（￥12,345.67万/亿）
     *
     * @param dNum
     * @return
     */
    public static String doubleToNumAbb2d(double dNum) {
        String result;
        if (dNum >= 100000000) {
            // 123456789 becomes 1.23456789 and prints "1.23亿"; 9999.999 stays below 10000 yet
            // prints "10000.00" after rounding.
            result = doubleTo2dString(dNum / 100000000) + "亿";
        } else if (dNum >= 10000) {
            result = doubleTo2dString(dNum / 10000) + "万";
        } else {
            result = doubleTo2dString(dNum);
        }
        return result;
    }

    /**
     * 取整（逗号格式），数字超过万时转单位，（￥12,345.67万/亿）
     *
     * @param sNum
     * @return
     */
    public static String stringToMoneyAbbLong(String sNum) {
        double dNum = stringToDouble(sNum);
        return doubleToMoneyAbbLong(dNum);
    }

    /**
     * 取整（逗号格式）,数字超过万时转单位，（￥12,345.67万/亿）
     *
     * @param dNum
     * @return
     */
    public static String doubleToMoneyAbbLong(double dNum) {
        String result;
        if (dNum >= 100000000) {
            // The scaled value is truncated, so 25000 gives "2万" and 150000000 gives "1亿".
            result = doubleToMoneyFormatLong(dNum / 100000000) + "亿";
        } else if (dNum >= 10000) {
            result = doubleToMoneyFormatLong(dNum / 10000) + "万";
        } else {
            result = doubleToMoneyFormatLong(dNum);
        }
        return result;
    }

    /**
     * 保留2位小数（逗号格式），数字超过万时转单位，（￥12,345.67万/亿）
     *
     * @param sNum
     * @return
     */
    public static String stringToMoneyAbb2d(String sNum) {
        double dNum = stringToDouble(sNum);
        return doubleToMoneyAbb2d(dNum);
    }

    /**
     * 保留2位小数（逗号格式）,数字超过万时转单位，（￥12,345.67万/亿）
     * @param dNum
     * @return
     */
    public static String doubleToMoneyAbb2d(double dNum) {
        String result;
        if (dNum >= 100000000) {
            // 1234567890000 scales to 12345.6789 and prints "12,345.68亿", keeping grouping on the
            // scaled part.
            result = doubleToMoneyFormat2d(dNum / 100000000) + "亿";
        } else if (dNum >= 10000) {
            result = doubleToMoneyFormat2d(dNum / 10000) + "万";
        } else {
            result = doubleToMoneyFormat2d(dNum);
        }
        return result;
    }

    /********* 显示缩略金额 结束 **********/

    /**
     * 百分比格式化到2位小数
     *
     * @param sNum
     * @return
     */
    public static String getNumFormatPer2d(String sNum) {
        String numFormat = "0.00%";
        if (sNum != null) {
            try {
                // Strips every percent sign before parsing, so "12.3%" gives "12.30%"; null or
                // unparsable text keeps the "0.00%" default.
                Double d = Double.parseDouble(sNum.replace("%", ""));
                numFormat = NumUtils.doubleTo2dString(d) + "%";
            } catch (NumberFormatException nfe) {
            }
        }
        return numFormat;
    }

    /**
     * 百分比化
     */
    public static String getNumFormatPer(String sNum) {
        if (StringKit.isEmpty(sNum)) {
            sNum = "0%";
        } else if (!sNum.contains("%")) {
            sNum += "%";
        }
        return sNum;
    }

    /**
     * 保留两位小数点，有小数位显示
     *
     * @param num
     * @return
     */
    public static String getNumFormatIntOrDouble(double num) {
        String numFormat;
        // A whole value such as 3.0 prints as "3", while 2.5 goes through the two-decimal path as
        // "2.50".
        if (num % 1 == 0) {
            numFormat = String.valueOf((int) num);
        } else {
            numFormat = NumUtils.doubleTo2dString(num);
        }
        return numFormat;
    }


    /**
     * 分转元（除以100）
     * @param fen
     * @return
     */
    public static String fenToYuan(String fen){
        String yuan = "0";
        if (!TextUtils.isEmpty(fen)) {
            // "12345" becomes 123.45 through floating-point division by 100.0 and prints "123.45";
            // decimal text such as "12.5" parses to 0 and gives "0.00", whereas empty or null
            // input returns the bare "0".
            long lFen = NumUtils.stringToLong(fen);
            double dyuan = lFen / 100.0;
            yuan = NumUtils.doubleTo2dString(dyuan);
        }
        return yuan;
    }

    /**
     * 分转元（保留2位小数点）
     * @param fen
     * @return
     */
    public static String fenToYuan2d(String fen){
        // Matches fenToYuan except empty input now gives "0.00"; the formatted text is not parsed
        // back, as its decimal separator follows the default locale.
        return TextUtils.isEmpty(fen) ? doubleTo2dString(0) : fenToYuan(fen);
    }
}
