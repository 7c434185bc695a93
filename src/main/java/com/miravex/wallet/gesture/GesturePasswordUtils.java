/*
 * Turns a drawn lock pattern into a digit string, numbering a 3-by-3 grid row by row starting at
 * 1.
 */
package com.miravex.wallet.gesture;

import java.util.List;

/**
 * 手势密码工具类
 */
public class GesturePasswordUtils {

    public static final String TAG = "GesturePasswordUtils";

    /**
     * 将一个完整的PatternList转换为String  同时每个格子下标转化位1到9
     *
     * @param pattern 完整图案
     */
    public static String gestureToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        StringBuilder pat = new StringBuilder();
        for (LockPatternView.Cell point : pattern) {
            // Row 1, column 2 gives 1*3+2+1 = 6; an empty list yields an empty string.
            pat.append(String.format("%d", point.getRow() * 3 + point.getColumn() + 1));
        }
        return pat.toString();
    }
}
