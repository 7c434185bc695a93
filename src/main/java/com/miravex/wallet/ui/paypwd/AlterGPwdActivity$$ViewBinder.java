/*
 * Binds AlterGPwdActivity's prompt text and lock pattern view by id and loads its title string
 * into mTitle. The returned unbinder clears the two view fields once and throws on a second
 * unbind.
 */
package com.miravex.wallet.ui.paypwd;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class AlterGPwdActivity$$ViewBinder<T extends AlterGPwdActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        Context context = finder.getContext(source);

        // Field
        view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
        target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");

        // The view is cast to LockPatternView, so a view of another class under this id fails at
        // bind time rather than later.
        view = finder.findRequiredView(source, R.id.lock_pattern, "field 'lockPattern'");
        target.lockPattern = finder.castView(view, R.id.lock_pattern, "field 'lockPattern'");

        // Resource
        target.mTitle = context.getResources().getString(R.string.title_alter_g_pwd);

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AlterGPwdActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target being null is the only sign that unbind already ran.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * mTitle is left in place; only the view references are dropped.
         */
        protected void unbind(T target) {
            target.tvPrompt = null;
            target.lockPattern = null;
        }
    }

}
