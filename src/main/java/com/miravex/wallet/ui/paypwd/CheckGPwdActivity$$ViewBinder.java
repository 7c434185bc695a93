/*
 * Binds CheckGPwdActivity's lock pattern view by id and loads its title string into mTitle. The
 * returned unbinder nulls the view field once and throws on a second unbind.
 */
package com.miravex.wallet.ui.paypwd;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class CheckGPwdActivity$$ViewBinder<T extends CheckGPwdActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        Context context = finder.getContext(source);

        // Field
        view = finder.findRequiredView(source, R.id.lock_pattern, "field 'lockPattern'");
        // Binding fails if the id is missing from the layout or its view is not a LockPatternView.
        target.lockPattern = finder.castView(view, R.id.lock_pattern, "field 'lockPattern'");


        // Resource
        target.mTitle = context.getResources().getString(R.string.title_check_g_pwd);

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CheckGPwdActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, which makes a repeated call throw.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Only the view is cleared; the title string stays set.
            target.lockPattern = null;
        }
    }

}
