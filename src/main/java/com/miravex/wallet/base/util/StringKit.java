package com.miravex.wallet.base.util;

public class StringKit {

    /**
     * Null, empty and blank (whitespace only) strings count as empty.
     */
    public static boolean isEmpty(String s) {
        // trim strips only chars up to U+0020, so an ideographic space U+3000 counts as content.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 是否为汉字（基本区 4E00-9FA5）
     */
    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }
}
