/*
 * ButterKnife binder for TradeRecordViewHolder. bind finds each of the six annotated views by id,
 * casts it to the field's type and assigns it to the target. It then returns an unbinder that can
 * set those same fields back to null once. Each field description string is used in the error
 * message if its view is missing from the layout.
 */
package com.miravex.wallet.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class TradeRecordViewHolder$$ViewBinder<T extends TradeRecordViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first through an overridable factory, so a subclass can supply
        // one that clears more fields.
        TradeRecordViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning null when the id is missing, so every field
        // is non-null after bind succeeds.
        view = finder.findRequiredView(source, R.id.img_logo, "field 'mImageViewLogo'");
        // castView turns the found View into the field's declared type, here ImageView.
        target.mImageViewLogo = finder.castView(view, R.id.img_logo, "field 'mImageViewLogo'");
        view = finder.findRequiredView(source, R.id.txt_record_title, "field 'tvRecordTitle'");
        target.tvRecordTitle = finder.castView(view, R.id.txt_record_title, "field 'tvRecordTitle'");
        view = finder.findRequiredView(source, R.id.txt_record_time, "field 'tvRecordTime'");
        target.tvRecordTime = finder.castView(view, R.id.txt_record_time, "field 'tvRecordTime'");
        view = finder.findRequiredView(source, R.id.txt_record_amount, "field 'tvRecordAmount'");
        target.tvRecordAmount = finder.castView(view, R.id.txt_record_amount, "field 'tvRecordAmount'");
        view = finder.findRequiredView(source, R.id.txt_record_status, "field 'tvRecordStatus'");
        target.tvRecordStatus = finder.castView(view, R.id.txt_record_status, "field 'tvRecordStatus'");
        // The arrow is bound here, but the adapter does not use it.
        view = finder.findRequiredView(source, R.id.img_arrow, "field 'mImageViewArrow'");
        target.mImageViewArrow = finder.castView(view, R.id.img_arrow, "field 'mImageViewArrow'");
        return unbinder;
    }

    /**
     * Protected so a binder for a subclass of the holder can return its own InnerUnbinder
     * subclass.
     */
    protected TradeRecordViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new TradeRecordViewHolder$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends TradeRecordViewHolder> implements Unbinder {
        /**
         * Holds the bound holder until unbind; null means the bindings have already been cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses change only the protected unbind(T). This keeps the rule that a
         * second call throws IllegalStateException.
         */
        public final void unbind() {

            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(target);
                // Clearing target is what lets a repeated unbind call detect that it has already
                // run.
                target = null;
            }
        }

        /**
         * Sets all six fields assigned in bind back to null, in the same order.
         */
        protected void unbind(T target) {
            target.mImageViewLogo = null;
            target.tvRecordTitle = null;
            target.tvRecordTime = null;
            target.tvRecordAmount = null;
            target.tvRecordStatus = null;
            target.mImageViewArrow = null;

        }
    }
}
