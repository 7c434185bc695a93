/*
 * Turns strings into hex ciphertext and back with 3DES. encode takes the UTF-8 bytes, ciphers them
 * and hex-encodes them through PBOCUtils; decode reverses each step in the opposite order.
 */
package com.miravex.wallet.base.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) 加解密，密文为十六进制串
 */
public class EncryptUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String data, String key) {
        return PBOCUtils.bytesToHexString(crypt(Cipher.ENCRYPT_MODE, data.getBytes(UTF8), key));
    }

    public static String decode(String hexData, String key) {
        return new String(crypt(Cipher.DECRYPT_MODE, PBOCUtils.hexStringToBytes(hexData), key), UTF8);
    }

    /**
     * The key's UTF-8 bytes are repeated to 24 bytes, so a 16-byte key K1K2 is used as K1K2K1.
     */
    private static byte[] crypt(int mode, byte[] input, String key) {
        // A key longer than 24 bytes is cut to its first 24. An 8-byte key is used three times
        // over, which makes 3DES act as single DES.
        byte[] raw = key.getBytes(UTF8);
        byte[] k = new byte[24];
        for (int i = 0; i < k.length; i++) {
            k[i] = raw[i % raw.length];
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(k, "DESede"));
            // PKCS5 padding rounds the output up to the next multiple of 8 bytes. For example, 5
            // bytes of input become 8 (16 hex digits), and 8 bytes become 16.
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Checked crypto failures are rethrown unchecked; this includes bad padding when
            // decoding with the wrong key.
            throw new IllegalStateException(e);
        }
    }
}
