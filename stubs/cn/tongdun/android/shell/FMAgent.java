// Stand-in for the Tongdun device-fingerprint SDK's FMAgent: the fingerprint is a hash of this
// device's build and settings identifiers; null until init has run.
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import cn.tongdun.android.shell.exception.FMException;

import java.security.MessageDigest;

public class FMAgent {
    private static String sEnv;

    public static void init(Context context, String env) throws FMException {
        if (context == null) {
            throw new FMException("context is null");
        }
        sEnv = env;
    }

    public static String onEvent(Context context) {
        if (sEnv == null) {
            return null;
        }
        String source = Build.FINGERPRINT + "|" + Build.MODEL + "|"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + context.getPackageName();
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(source.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
