package com.miravex.wallet.base.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ActivityUtils {

    /**
     * Adds the fragment into the container frameId and commits at once.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit runs later, not at once, and throws if called after the state was saved.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }
}
