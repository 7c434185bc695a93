package com.miravex.wallet.base.util;

import android.content.Context;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;

public class RSAUtils {

    /**
     * Public key of the X.509 certificate in the asset certFileName, or null when it cannot be read.
     */
    public static PublicKey getPublicKey(Context context, String certFileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(certFileName);
            // Only the first certificate in the asset is read.
            return CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
        } catch (Exception e) {
            // A missing asset and a malformed certificate both give null.
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Checks a SHA1withRSA signature of data.
     */
    public static boolean verify(PublicKey publicKey, byte[] sign, byte[] data) throws Exception {
        // The algorithm must match the one used to make sign. A mismatch returns false, but a key
        // that cannot initialise the verifier throws.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(publicKey);
        signature.update(data);
        return signature.verify(sign);
    }
}
