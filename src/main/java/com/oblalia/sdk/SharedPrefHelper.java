/*
 * Static helpers that open the named preference file in private mode on each call and read or
 * write one string or long; reads return the given default when the key is absent.
 */
package com.oblalia.sdk;

import android.content.Context;

/**
 * Reads and writes single values in a named private preference file.
 */
class SharedPrefHelper {
    static String getString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    static void putString(Context context, String file, String key, String value) {
        // apply() writes to disk in the background, so this returns before the write finishes,
        // while a read right after already sees the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static long getLong(Context context, String file, String key, long defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    static void putLong(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
