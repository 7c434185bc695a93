// Stand-in for Umeng's MobclickAgent: records the page starts it is given, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public enum EScenarioType { E_DUM_NORMAL }

    public static final List<String> PAGE_STARTS = new ArrayList<String>();

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onPageStart(String page) {
        PAGE_STARTS.add(page);
    }

    public static void onPageEnd(String page) {
    }

    /**
     * Empty here; Umeng's SDK times sessions with onResume and onPause.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
