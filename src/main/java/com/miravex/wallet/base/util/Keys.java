/*
 * Holds two fixed key strings and exposes them through static getters; nothing here reassigns
 * them.
 */
package com.miravex.wallet.base.util;

public class Keys {
    private static String mSynKey = "YOUR_SYN_KEY";
    private static String sessionKey = "YOUR_SESSION_KEY";

    public static String getSynKey() {
        return mSynKey;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

}
