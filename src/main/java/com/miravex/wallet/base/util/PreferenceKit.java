/*
 * Static helpers over the app's default SharedPreferences, fetched again from the given Context on
 * each call.
 */
package com.miravex.wallet.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 读写应用默认的SharedPreferences
 */
public class PreferenceKit {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns null for a key that was never stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        // If a value of another type is stored under the key, getString throws ClassCastException.
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background. A get that follows
        // sees the new value, but the write may be lost if the process dies first.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns false for a key that was never stored.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
