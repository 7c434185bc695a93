/*
 * Persists and reads SDK state in Android shared preferences, all through the context held in
 * SdkContextHolder. Session, key, start and init times, the quit flag, and version overrides go in
 * one preference file; last activity, activity start, and end times go in another. A location flag
 * lives in a third file written directly through Context. Most accessors do nothing or return a
 * fixed default when no context is set. The version getters prefer values stored by the override
 * setters and fall back to VersionInfoProvider only when no override is stored.
 */
package com.oblalia.sdk;

import android.content.Context;

class SdkPrefs {
    static final String profileKey = "UPHCEpref.profile.key";
    static final String sessionKey = "UPHCEpref.session.key";
    static final String lastActivityKey = "UPHCEpref.lastactivity.key";
    static final String startTimeKey = "UPHCEpref.start.key";
    static final String initTimeKey = "UPHCEpref.init.key";
    static final String actStartTimeKey = "UPHCEpref.actstart.key";
    static final String endTimeKey = "UPHCEpref.end.key";
    static final String ipKey = "UPHCEpref.ip";
    /**
     * Used as the name of a preference file, not as a key inside one; it holds only the
     * "location_called" flag.
     */
    static final String channelIdKey = "UPHCE_CHANNEL_ID";
    /**
     * Name of the preference file for values kept across sessions: session, key, start and init
     * times, quit flag, and version overrides.
     */
    static final String longTimePrefName = "UPHCEpref_longtime";
    /**
     * Name of the preference file for activity-level values: last activity, activity start time,
     * and end time.
     */
    static final String shortTimePrefName = "UPHCEpref_shorttime";
    static final String aesKeyKey = "UPHCEaes_key";
    static final String appQuitingKey = "UPHCEisAppQuiting";
    static final String lastSdkCheckKey = "UPHCEpref.last.sdk.check";
    static final String additionalVersionNameKey = "UPHCEadditionalVersionName";  // 该版本代号            //（可选）
    static final String additionalVersionCodeKey = "UPHCEadditionalVersionCode";  // 该版本标识（整数）

    /**
     * Returns null both when no context is set and when no key has been stored, so callers cannot
     * tell these cases apart.
     */
    static String getAesKey() {
        if (SdkContextHolder.mContext != null) {
            return SharedPrefHelper.getString(SdkContextHolder.mContext, longTimePrefName, aesKeyKey, null);
        } else {
            return null;
        }
    }

    static void setStartTime(long startTime) {
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putLong(SdkContextHolder.mContext, longTimePrefName, startTimeKey, startTime);
        }
    }

    static void setAesKey(String aesKey) {
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putString(SdkContextHolder.mContext, longTimePrefName, aesKeyKey, aesKey);
        }
    }

    /**
     * The flag is stored as a long, 1 for true and 0 for false, under the long-time file.
     */
    static void setProfileFlag(boolean profile) {
        SharedPrefHelper.putLong(SdkContextHolder.mContext, longTimePrefName, profileKey, profile ? 1L : 0L);
    }

    static String getSession() {
        if (SdkContextHolder.mContext != null) {
            return SharedPrefHelper.getString(SdkContextHolder.mContext, longTimePrefName, sessionKey, null);
        } else {
            return null;
        }
    }

    static void setInitTime(long initTime) {
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putLong(SdkContextHolder.mContext, longTimePrefName, initTimeKey, initTime);
        }
    }

    static void setSession(String session) {
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putString(SdkContextHolder.mContext, longTimePrefName, sessionKey, session);
        }
    }

    /**
     * Writes straight to the channel-id preference file rather than through SharedPrefHelper.
     * commit() completes the write before returning.
     */
    static void setLocationCalled() {
        if (SdkContextHolder.mContext != null) {
            SdkContextHolder.mContext.getSharedPreferences(channelIdKey, Context.MODE_PRIVATE).edit().putBoolean("location_called", true).commit();
        }
    }

    static void setActStartTime(long actStart) {
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putLong(SdkContextHolder.mContext, shortTimePrefName, actStartTimeKey, actStart);
        }
    }

    static void setLastActivity(String activity) {
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putString(SdkContextHolder.mContext, shortTimePrefName, lastActivityKey, activity);
        }
    }

    static void setEndTime(long endTime) {
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putLong(SdkContextHolder.mContext, shortTimePrefName, endTimeKey, endTime);
        }
    }

    static void setAppQuiting(String quiting) {
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putString(SdkContextHolder.mContext, longTimePrefName, appQuitingKey, quiting);
        }
    }

    /**
     * Defaults to false when no context is set or the flag was never written.
     */
    static boolean isLocationCalled() {
        return SdkContextHolder.mContext != null ? SdkContextHolder.mContext.getSharedPreferences(channelIdKey, Context.MODE_PRIVATE).getBoolean("location_called", false) : false;
    }

    /**
     * Yields an empty string, not null, when no context is set or nothing was stored.
     */
    static String getLastActivity() {
        return SdkContextHolder.mContext == null ? "" : SharedPrefHelper.getString(SdkContextHolder.mContext, shortTimePrefName, lastActivityKey, "");
    }

    static void setAdditionalVersionCode(long  versionCode){
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putLong(SdkContextHolder.mContext, longTimePrefName, additionalVersionCodeKey, versionCode);
        }
    }

    static void setAdditionalVersionName(String versionName){
        if (SdkContextHolder.mContext != null) {
            SharedPrefHelper.putString(SdkContextHolder.mContext, longTimePrefName, additionalVersionNameKey, versionName);
        }
    }

    static long getStartTime() {
        return SdkContextHolder.mContext != null ? SharedPrefHelper.getLong(SdkContextHolder.mContext, longTimePrefName, startTimeKey, 0L) : 0L;
    }

    static long getInitTime() {
        return SdkContextHolder.mContext != null ? SharedPrefHelper.getLong(SdkContextHolder.mContext, longTimePrefName, initTimeKey, 0L) : 0L;
    }

    static long getEndTime() {
        return SdkContextHolder.mContext != null ? SharedPrefHelper.getLong(SdkContextHolder.mContext, shortTimePrefName, endTimeKey, 0L) : 0L;
    }

    /**
     * Returns "-1" both without a context and when the value was never set.
     */
    static String getAppQuiting() {
        return SdkContextHolder.mContext == null ? "-1" : SharedPrefHelper.getString(SdkContextHolder.mContext, longTimePrefName, appQuitingKey, "-1");
    }

    static String getAdditionalVersionName(){
        String version = null;
        if (SdkContextHolder.mContext != null) {
            version = SharedPrefHelper.getString(SdkContextHolder.mContext, longTimePrefName, additionalVersionNameKey, null);
        }
        return version;
    }

    /**
     * -1 marks "no override". A stored -1 therefore also reads as absent, and getVersionCode then
     * falls back to the provider.
     */
    static long getAdditionalVersionCode(){
        long code = -1;
        if (SdkContextHolder.mContext != null) {
            code= SharedPrefHelper.getLong(SdkContextHolder.mContext, longTimePrefName, additionalVersionCodeKey, -1L);
        }
        return code;
    }

    /**
     * Returns -1 if the provider or parsing throws, since every Throwable is swallowed.
     */
    static int getVersionCode() {
        int versionCode = -1;

        try {
            if (getAdditionalVersionCode() != -1) {
                // The long override is narrowed through a string parse. For example, 42 becomes
                // 42, but 3000000000 exceeds int range, so parseInt throws and the method returns
                // -1 without consulting the provider.
                versionCode = Integer.parseInt(String.valueOf(getAdditionalVersionCode()));
            } else {
                VersionInfoProvider version = VersionInfoProvider.getInstance();
                versionCode = version.getVersionCode(SdkContextHolder.mContext);
            }
        } catch (Throwable e) {
        }

        return versionCode;
    }

    /**
     * Yields "unknown" when reading the override or the provider throws.
     */
    static String getVersionName() {
        String versionName = "unknown";

        try {
            // Any non-null override wins, including an empty string. Only an unset override or a
            // missing context reaches the provider.
            if(getAdditionalVersionName() != null) {
                versionName = getAdditionalVersionName();
            } else {
                VersionInfoProvider version = VersionInfoProvider.getInstance();
                versionName = version.getVersionName(SdkContextHolder.mContext);
            }
        } catch (Throwable e) {
        }

        return versionName;
    }
}
