/*
 * Hashes text with MD5, turning the 16-byte digest into hex through PBOCUtils and lower-casing it.
 */
package com.miravex.wallet.encode;

import com.miravex.wallet.base.util.PBOCUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MD5 {

    /**
     * MD5 of the UTF-8 bytes of s as 32 lower-case hex digits.
     */
    public static String encodeUTF8(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // Locale.US keeps the lower-casing the same whatever the device locale.
            return PBOCUtils.bytesToHexString(digest).toLowerCase(Locale.US);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so both exceptions are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
