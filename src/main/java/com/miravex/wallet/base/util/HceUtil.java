/*
 * Renders byte arrays as uppercase hex text, two digits per byte, optionally with a space after
 * each byte including the last; null input gives null.
 */
package com.miravex.wallet.base.util;

import android.util.Log;

public class HceUtil {

    final static String TAG = HceUtil.class.getSimpleName();
    public static String binaryArrayToHexString(byte[] bytes, boolean isSpace) {
        String binary = null;
        if (bytes != null) {
            StringBuffer buf = new StringBuffer(bytes.length * 3);
            for (int i = 0; i < bytes.length; i++) {
                buf.append(byteAsHexString(bytes[i]));
                if (isSpace) {
                    buf.append(' ');
                }
            }
            binary = buf.toString().toUpperCase();
        }

        Log.v(TAG, "binaryArrayToHexString() end");
        return binary;
    }

    public static String byteAsHexString(byte b) {
        // Masking with 0xFF maps a negative byte such as -1 to 255, giving "ff" instead of a
        // sign-extended value.
        String hexStr = Integer.toHexString((int) b & 0x000000FF);
        hexStr = ((hexStr.length() == 1) ? ("0" + hexStr) : (hexStr));
        return hexStr;
    }
}
