/*
 * Finds the swipe container, list, no-data frame and load-error views in the source by resource
 * id, stores them in the fragment's fields, and makes the refresh button call onClickRefresh
 * through a debounced listener. bind returns an InnerUnbinder holding the target and the button.
 * Calling unbind on it clears those fields and the listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.miravex.wallet.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class RecyclerViewBaseFragment$$ViewBinder<T extends RecyclerViewBaseFragment> implements ViewBinder<T> {

    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView raises an error when the id is absent, and the quoted text names the
        // binding in that error.
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");

        view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.fl_no_data, "field 'vNoData'");
        target.vNoData = finder.castView(view, R.id.fl_no_data, "field 'vNoData'");

        view = finder.findRequiredView(source, R.id.ly_load_error, "field 'vNetError'");
        // vNetError is declared as a plain View, so it is stored without a cast.
        target.vNetError = view;

        view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClickRefresh'");
        // The button is kept on the unbinder rather than the fragment so that unbind can detach
        // its listener.
        unbinder.btnRefresh = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick reaches the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClickRefresh();
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return an unbinder that clears more fields.
     */
    protected InnerUnbinder<T>createUnbinder(T target) {
        return new InnerUnbinder< T >(target);
    }

    protected static class InnerUnbinder<T extends RecyclerViewBaseFragment> implements Unbinder {
        private T target;

        View btnRefresh;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target is nulled after clearing, and that null is how a repeated call is detected.
         */
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.swipeLayout = null;
            target.recyclerView = null;
            target.vNoData = null;
            target.vNetError = null;

            btnRefresh.setOnClickListener(null);
        }
    }
}
