// Stand-in for the face SDK's LogUtil: logs through android.util.Log.
package com.cytalin.libcommon.utility;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
