package com.miravex.wallet.base.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class ApkTool {

    /**
     * Lists the apps the user installed (system apps left out), in the order the package manager
     * gives them.
     */
    public static List<MyAppInfo> scanLocalInstallAppList(PackageManager packageManager) {
        List<MyAppInfo> list = new ArrayList<MyAppInfo>();
        // Flag 0 asks only for basic package info.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (PackageInfo pi : packages) {
            ApplicationInfo ai = pi.applicationInfo;
            // Updated system apps still carry FLAG_SYSTEM and are left out too. A null
            // applicationInfo is skipped.
            if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // loadLabel falls back to the package name when there is no label.
                list.add(new MyAppInfo(ai.loadLabel(packageManager).toString()));
            }
        }
        return list;
    }
}
