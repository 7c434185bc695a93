package com.melvitix.powerenter;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Tells whether this app is still in the foreground when the keyboard is paused. */
public class PEAntiHijackingUtil {

    private final ActivityManager am;

    public PEAntiHijackingUtil(Context context) {
        // The service is looked up once here and reused on every check.
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** false when no process of this app is in the foreground, so another app may cover it */
    public boolean checkActivity(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // No process list counts as "not in foreground", so the caller treats the app as possibly
        // covered.
        if (processes == null) {
            return false;
        }
        String pkg = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Matches the main process and sub-processes such as "pkg:remote". The ":" keeps out
            // other packages whose names merely start with pkg.
            if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && (pkg.equals(p.processName) || p.processName.startsWith(pkg + ":"))) {
                return true;
            }
        }
        return false;
    }
}
