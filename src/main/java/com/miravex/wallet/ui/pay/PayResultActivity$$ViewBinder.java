/*
 * Wires PayResultActivity to its layout. bind looks up four required views by id, casts each one
 * to its field's type and stores it in the target. It then loads the title string from the
 * source's resources into mTitle. The returned InnerUnbinder keeps the target so that one later
 * unbind call can null those view fields again.
 */
package com.miravex.wallet.ui.pay;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity>  implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup through the protected createUnbinder, so a
        // subclass can supply its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        Context context = finder.getContext(source);

        // Field
        view = finder.findRequiredView(source, R.id.img_pay_result, "field 'mImageViewPayResult'");
        // castView fails if the found view is not of the field's declared type, so a layout change
        // of view class surfaces here at bind time.
        target.mImageViewPayResult = finder.castView(view, R.id.img_pay_result, "field 'mImageViewPayResult'");

        view = finder.findRequiredView(source, R.id.txt_pay_result, "field 'mTextViewPayResult'");
        target.mTextViewPayResult = finder.castView(view, R.id.txt_pay_result, "field 'mTextViewPayResult'");

        view = finder.findRequiredView(source, R.id.txt_amount, "field 'mTextViewAmount'");
        target.mTextViewAmount = finder.castView(view, R.id.txt_amount, "field 'mTextViewAmount'");

        view = finder.findRequiredView(source, R.id.rly_pay_method, "field 'mRlyPayMethod'");
        target.mRlyPayMethod = finder.castView(view, R.id.rly_pay_method, "field 'mRlyPayMethod'");


        // Resource
        target.mTitle = context.getResources().getString(R.string.title_pay_result);

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PayResultActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is the only marker of an already-cleared binding, so a second unbind throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Only the four view references are dropped; mTitle keeps its string.
         */
        protected void unbind(T target) {
            target.mImageViewPayResult = null;
            target.mTextViewPayResult = null;
            target.mTextViewAmount = null;
            target.mRlyPayMethod = null;
        }
    }

}
