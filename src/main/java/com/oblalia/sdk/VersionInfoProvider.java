/*
 * Singleton that looks up the app's own PackageInfo on every call and returns its versionCode or
 * versionName.
 */
package com.oblalia.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The host app's version, read from its package info; a null context throws.
 */
class VersionInfoProvider {
    private static final VersionInfoProvider INSTANCE = new VersionInfoProvider();

    static VersionInfoProvider getInstance() {
        return INSTANCE;
    }

    int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return info(context).versionCode;
    }

    String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return info(context).versionName;
    }

    private PackageInfo info(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for no extra package details; NameNotFoundException is passed on to the
        // caller.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
