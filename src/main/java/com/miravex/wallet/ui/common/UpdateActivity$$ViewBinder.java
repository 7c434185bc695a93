/*
 * Wires UpdateActivity's update prompt. bind finds five required views by id, casts each into its
 * field, sends debounced clicks on tv_text to onUpdate and on tv_cancel to onCancel, and loads
 * title_update into mTitle. The returned InnerUnbinder keeps the two clickable views. Its unbind
 * removes their listeners and nulls the view fields, and a second unbind throws.
 */
package com.miravex.wallet.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class UpdateActivity$$ViewBinder<T extends UpdateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each findRequiredView throws if the id is missing from source, so the layout must
        // contain all five ids.
        view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
        target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
        // One view backs both the tvText field and the onUpdate click, so the description names
        // both in any lookup error.
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onUpdate'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        // Saved here so the unbinder can still clear this listener after target.tvText has been
        // nulled.
        unbinder.tvTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdate();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llyCancel'");
        target.llyCancel = finder.castView(view, R.id.ll_cancel, "field 'llyCancel'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        unbinder.tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        // A string resource, not a view, so unbind below leaves it in place.
        target.mTitle = finder.getContext(source).getResources().getString(R.string.title_update);
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends UpdateActivity> implements Unbinder {
        private T target;
        View tvTextView;


        View tvCancelView;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.unbind(this.target);
            this.target = null;
        }

        /**
         * Listeners are cleared through the saved views, and each view field on the target is
         * nulled; mTitle stays set.
         */
        protected void unbind(T target) {
            target.tvDialogTitle = null;
            target.tvMsg = null;
            this.tvTextView.setOnClickListener(null);
            target.tvText = null;
            target.llyCancel = null;
            this.tvCancelView.setOnClickListener(null);
            target.tvCancel = null;
        }
    }
}
