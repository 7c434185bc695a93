/*
 * Binds the four amount text views of the overdue screen and loads its title string from
 * resources. Every view is required: findRequiredView fails, naming the quoted field, when the id
 * is absent from the layout, and castView converts the view to the field's type. The unbinder
 * nulls only the four views.
 */
package com.miravex.wallet.ui.repay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class OvdActivity$$ViewBinder<T extends OvdActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.txt_ovd_return_prin, "field 'mTextViewOvdReturnPrin'");
        target.mTextViewOvdReturnPrin = finder.castView(view, R.id.txt_ovd_return_prin, "field 'mTextViewOvdReturnPrin'");
        view = finder.findRequiredView(source, R.id.txt_ovd_return_instal_fee, "field 'mTextViewOvdReturnInstalFee'");
        target.mTextViewOvdReturnInstalFee = finder.castView(view, R.id.txt_ovd_return_instal_fee, "field 'mTextViewOvdReturnInstalFee'");
        view = finder.findRequiredView(source, R.id.txt_ovd_fee, "field 'mTextViewOvdFee'");
        target.mTextViewOvdFee = finder.castView(view, R.id.txt_ovd_fee, "field 'mTextViewOvdFee'");
        view = finder.findRequiredView(source, R.id.txt_total, "field 'mTextViewTotal'");
        target.mTextViewTotal = finder.castView(view, R.id.txt_total, "field 'mTextViewTotal'");

        // A string holds no view, which is why unbind below leaves mTitle untouched.
        target.mTitle = finder.getContext(source).getResources().getString(R.string.title_ovd);
        return unbinder;
    }

    /**
     * Overridable factory for the unbinder that bind returns.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends OvdActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Setting the target to null after unbinding makes a repeated unbind throw rather than
            // clear the fields a second time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTextViewOvdReturnPrin = null;
            target.mTextViewOvdReturnInstalFee = null;
            target.mTextViewOvdFee = null;
            target.mTextViewTotal = null;
        }
    }
}
