package com.miravex.wallet.base.util;

public class BytesUtil {

    /**
     * Same conversion as PBOCUtils.hexStringToBytes, e.g. "0AFF" gives {0x0A, 0xFF}.
     */
    public static byte[] hexToBytes(String hex) {
        // All parsing rules, including the handling of bad input, come from PBOCUtils.
        return PBOCUtils.hexStringToBytes(hex);
    }
}
