/*
 * Sets ComingSoonActivity's title field from the title_activate_coming_soon string. No views or
 * listeners are bound, so it returns Unbinder.EMPTY and nothing needs undoing.
 */
package com.miravex.wallet.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class ComingSoonActivity$$ViewBinder<T extends ComingSoonActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        target.mTitle = finder.getContext(source).getResources().getString(R.string.title_activate_coming_soon);
        return Unbinder.EMPTY;
    }
}
