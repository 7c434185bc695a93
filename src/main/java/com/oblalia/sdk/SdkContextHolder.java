package com.oblalia.sdk;

import android.content.Context;

/**
 * Holds the context the SDK's preference accessors read; null until set.
 */
class SdkContextHolder {
    /**
     * A static field shared across the SDK package; anything reading it before it is set gets
     * null.
     */
    static Context mContext;
}
