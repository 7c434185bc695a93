/*
 * Binds ErrorFragment's refresh button and title string. bind finds btn_refresh, sends its
 * debounced clicks to onRefreshClick, loads title_network_error into fragmentName and returns an
 * InnerUnbinder that holds the button. That unbinder removes the click listener and works only
 * once.
 */
package com.miravex.wallet.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class ErrorFragment$$ViewBinder<T extends ErrorFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Throws if btn_refresh is absent from source; the description string names the method in
        // that error.
        view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onRefreshClick'");
        // Kept so that unbind can clear this button's listener later.
        unbinder.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });
        target.fragmentName = finder.getContext(source).getResources().getString(R.string.title_network_error);
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ErrorFragment> implements Unbinder {
        private T target;
        View view;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is set to null below once the bindings are
            // cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            this.view.setOnClickListener(null);
        }
    }
}
