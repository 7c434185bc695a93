/*
 * Binds the three text views of an instalment-record row by id and clears them again on unbind.
 * For each field, bind looks up the required view and casts it to the field's type, passing the
 * field name for error messages. It returns an unbinder tied to the same holder.
 */
package com.miravex.wallet.ui.repay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class InstalRecordViewHolder$$ViewBinder<T extends InstalRecordViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.txt_instal_record_time, "field 'tvRecordTime'");
        target.tvRecordTime = finder.castView(view, R.id.txt_instal_record_time, "field 'tvRecordTime'");
        view = finder.findRequiredView(source, R.id.txt_instal_record_amount, "field 'tvRecordAmount'");
        target.tvRecordAmount = finder.castView(view, R.id.txt_instal_record_amount, "field 'tvRecordAmount'");
        view = finder.findRequiredView(source, R.id.txt_instal_record_status, "field 'tvRecordStatus'");
        target.tvRecordStatus = finder.castView(view, R.id.txt_instal_record_status, "field 'tvRecordStatus'");
        return unbinder;
    }

    /**
     * Factory for the unbinder returned by bind; a subclass can override it to supply its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends InstalRecordViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null after the first unbind, so a second call throws here
            // instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Sets each bound field back to null so the holder no longer holds the row's views.
         */
        protected void unbind(T target) {
            target.tvRecordTime = null;
            target.tvRecordAmount = null;
            target.tvRecordStatus = null;
        }
    }
}
