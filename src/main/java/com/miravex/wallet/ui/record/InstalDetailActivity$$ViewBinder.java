/*
 * Finds the nine views of the instalment detail screen by id, casts each one to its field type and
 * assigns it to the matching field on InstalDetailActivity. It returns an Unbinder that clears
 * those same fields. Each lookup carries a description naming its field, which Butter Knife uses
 * in the error it raises when a required view is missing from the layout. createUnbinder is the
 * hook that supplies the unbinder object.
 */
package com.miravex.wallet.ui.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class InstalDetailActivity$$ViewBinder<T extends InstalDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines works the same way: findRequiredView fails if the id is absent from the
    // source, and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'mTextViewAmount'");
    target.mTextViewAmount = finder.castView(view, R.id.txt_amount, "field 'mTextViewAmount'");
    view = finder.findRequiredView(source, R.id.lly_use_type, "field 'mLlyUseType'");
    target.mLlyUseType = finder.castView(view, R.id.lly_use_type, "field 'mLlyUseType'");
    view = finder.findRequiredView(source, R.id.txt_use_type, "field 'mTextViewUseType'");
    target.mTextViewUseType = finder.castView(view, R.id.txt_use_type, "field 'mTextViewUseType'");
    view = finder.findRequiredView(source, R.id.lly_bank_card, "field 'mLlyBankCard'");
    target.mLlyBankCard = finder.castView(view, R.id.lly_bank_card, "field 'mLlyBankCard'");
    view = finder.findRequiredView(source, R.id.txt_bank_card, "field 'mTextViewBankCard'");
    target.mTextViewBankCard = finder.castView(view, R.id.txt_bank_card, "field 'mTextViewBankCard'");
    view = finder.findRequiredView(source, R.id.lly_loan_time, "field 'mLlyLoanTime'");
    target.mLlyLoanTime = finder.castView(view, R.id.lly_loan_time, "field 'mLlyLoanTime'");
    view = finder.findRequiredView(source, R.id.txt_loan_time, "field 'mTextViewLoanTime'");
    target.mTextViewLoanTime = finder.castView(view, R.id.txt_loan_time, "field 'mTextViewLoanTime'");
    view = finder.findRequiredView(source, R.id.lly_repay_plan, "field 'llyRepayPlan'");
    target.llyRepayPlan = finder.castView(view, R.id.lly_repay_plan, "field 'llyRepayPlan'");
    view = finder.findRequiredView(source, R.id.txt_repay_plan, "field 'mTextViewRepayPlan'");
    target.mTextViewRepayPlan = finder.castView(view, R.id.txt_repay_plan, "field 'mTextViewRepayPlan'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example one that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InstalDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Makes unbind single-use. target is set to null afterwards, so a second call throws instead
      // of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field assigned in bind, so the activity no longer holds view references. This
     * list must stay in step with the assignments in bind.
     */
    protected void unbind(T target) {
      target.mTextViewAmount = null;
      target.mLlyUseType = null;
      target.mTextViewUseType = null;
      target.mLlyBankCard = null;
      target.mTextViewBankCard = null;
      target.mLlyLoanTime = null;
      target.mTextViewLoanTime = null;
      target.llyRepayPlan = null;
      target.mTextViewRepayPlan = null;
    }
  }
}
