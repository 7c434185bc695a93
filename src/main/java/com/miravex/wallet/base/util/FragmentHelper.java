package com.miravex.wallet.base.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Switches tab fragments inside one container. Each fragment is made once from the class named by
 * its intent (extras become arguments), kept under its tag and then only hidden or shown.
 */
public class FragmentHelper {

    private static final String KEY_CURRENT = "fragment_helper_current";
    private static final String KEY_TAGS = "fragment_helper_tags";

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private ArrayList<String> mTags = new ArrayList<String>();
    private String mCurrentTag;

    public FragmentHelper(Context context, FragmentManager fragmentManager, int containerId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void switchFragment(String tag, Intent intent, int transit) {
        // Pending adds must be done first, or a fragment added just before is not found by tag.
        mFragmentManager.executePendingTransactions();
        Fragment current = getCurrentFragment();
        Fragment target = mFragmentManager.findFragmentByTag(tag);
        // Nothing to do when the target is already the current, visible fragment. A hidden current
        // fragment falls through and is shown again.
        if (target != null && target == current && !target.isHidden()) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setTransition(transit);
        // The target is never hidden, since it is shown below in the same transaction.
        if (current != null && current != target) {
            ft.hide(current);
        }
        if (target == null) {
            // First switch to this tag. The intent must name a component, since that class is
            // instantiated, and its extras become the arguments.
            target = Fragment.instantiate(mContext, intent.getComponent().getClassName(), intent.getExtras());
            ft.add(mContainerId, target, tag);
            // Tags stay unique, so clearFragments removes each fragment once.
            if (!mTags.contains(tag)) {
                mTags.add(tag);
            }
        } else {
            ft.show(target);
        }
        // Allowing state loss means a switch after onSaveInstanceState does not throw. Such a
        // change may then be missing after a restore.
        ft.commitAllowingStateLoss();
        // The commit is still pending here, so getCurrentFragment can return null until it runs.
        // The next switch executes it first.
        mCurrentTag = tag;
    }

    public Fragment getCurrentFragment() {
        // The fragment is looked up by tag each time, so one recreated by the manager is found
        // again.
        return mCurrentTag == null ? null : mFragmentManager.findFragmentByTag(mCurrentTag);
    }

    public Fragment getFragmentFromManager(String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    /**
     * Removes every fragment this helper added, so the next switch builds them anew.
     */
    public void clearFragments() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (String tag : mTags) {
            Fragment f = mFragmentManager.findFragmentByTag(tag);
            if (f != null) {
                ft.remove(f);
            }
        }
        ft.commitAllowingStateLoss();
        // Run the removals now, so a following switch builds new fragments instead of finding the
        // old ones by tag.
        mFragmentManager.executePendingTransactions();
        mTags.clear();
        mCurrentTag = null;
    }

    /**
     * Saves only the tags; the fragments themselves are saved and restored by the manager.
     */
    public void saveStateSimple(Bundle outState) {
        outState.putString(KEY_CURRENT, mCurrentTag);
        outState.putStringArrayList(KEY_TAGS, mTags);
    }

    public void restoreFromBundle(Bundle savedInstanceState) {
        // Call this before the first switch, so the restored current fragment is hidden when
        // another tab is chosen.
        mCurrentTag = savedInstanceState.getString(KEY_CURRENT);
        ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_TAGS);
        // A bundle without the list keeps the present tags.
        if (tags != null) {
            mTags = tags;
        }
    }
}
