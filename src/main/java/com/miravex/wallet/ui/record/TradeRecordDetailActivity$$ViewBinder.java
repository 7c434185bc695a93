/*
 * Binds the seven views of TradeRecordDetailActivity's loan detail layout to its fields by id and
 * returns an unbinder that nulls them again. Each lookup is required, so a layout lacking any of
 * these ids fails at bind time. Each cast must match the field's type. The unbinder holds the
 * target until its first unbind, clears all seven fields, then drops the target so a repeat call
 * throws.
 */
package com.miravex.wallet.ui.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class TradeRecordDetailActivity$$ViewBinder<T extends TradeRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.txt_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.txt_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.txt_progress_3, "field 'tvProgress3'");
    target.tvProgress3 = finder.castView(view, R.id.txt_progress_3, "field 'tvProgress3'");
    view = finder.findRequiredView(source, R.id.v_progress_line_2, "field 'vProgressLine2'");
    // No cast here: the field is a plain View, so the found view is stored as it is.
    target.vProgressLine2 = view;
    view = finder.findRequiredView(source, R.id.txt_bank_card, "field 'tvBankCard'");
    target.tvBankCard = finder.castView(view, R.id.txt_bank_card, "field 'tvBankCard'");
    view = finder.findRequiredView(source, R.id.txt_loan_time, "field 'tvLoanTime'");
    target.tvLoanTime = finder.castView(view, R.id.txt_loan_time, "field 'tvLoanTime'");
    view = finder.findRequiredView(source, R.id.lly_line_3, "field 'llyLine3'");
    target.llyLine3 = finder.castView(view, R.id.lly_line_3, "field 'llyLine3'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TradeRecordDetailActivity> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Called once from unbind above while the target is still set; the fields it clears match the
     * seven bound in bind.
     */
    protected void unbind(T target) {
      target.tvAmount = null;
      target.tvStatus = null;
      target.tvProgress3 = null;
      target.vProgressLine2 = null;
      target.tvBankCard = null;
      target.tvLoanTime = null;
      target.llyLine3 = null;
    }
  }
}
