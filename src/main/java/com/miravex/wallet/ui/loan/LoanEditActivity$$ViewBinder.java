/*
 * Connects LoanEditActivity's fields and handlers to its views, and later disconnects them. bind
 * looks up each required view by id and casts it into the matching target field. It wires the
 * amount TextWatcher and four click listeners to the activity's methods, and fills mTitle from
 * string resources. Each view that gets a listener is recorded in an InnerUnbinder, so unbind can
 * detach that listener before the target's fields are cleared. unbind may run only once per bind;
 * a second call throws.
 */
package com.miravex.wallet.ui.loan;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CleanableEditText;

public class LoanEditActivity$$ViewBinder<T extends LoanEditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every view looked
    // up here must exist under source.
    view = finder.findRequiredView(source, R.id.txt_max_loan_amount, "field 'mTextViewMaxLoanAmount'");
    target.mTextViewMaxLoanAmount = finder.castView(view, R.id.txt_max_loan_amount, "field 'mTextViewMaxLoanAmount'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount' and method 'afterTextChanged'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    unbinder.amountView = view;
    // The watcher is kept on the unbinder because removeTextChangedListener needs this same
    // instance. Only afterTextChanged forwards to the activity; the other two callbacks do
    // nothing.
    unbinder.amountViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(
        Editable p0
      ) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.amountViewTextWatcher);
    view = finder.findRequiredView(source, R.id.txt_stages_time, "field 'mTextViewStagesTime' and method 'selectStagesTime'");
    target.mTextViewStagesTime = finder.castView(view, R.id.txt_stages_time, "field 'mTextViewStagesTime'");
    unbinder.stagesTimeView = view;
    // The debouncing listener collapses taps in quick succession into one call, so
    // selectStagesTime is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectStagesTime();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_month_interest, "field 'mTextViewMonthInterest'");
    target.mTextViewMonthInterest = finder.castView(view, R.id.txt_month_interest, "field 'mTextViewMonthInterest'");
    view = finder.findRequiredView(source, R.id.btn_confirm_loan_edit, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm_loan_edit, "field 'btnConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
    // Only a listener is bound here; no activity field holds this view or the repayment-plan view
    // below.
    view = finder.findRequiredView(source, R.id.txt_loan_all, "method 'onLoanAll'");
    unbinder.loanAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onLoanAll();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_repayment_plan, "method 'onClickRepaymentPlan'");
    unbinder.repaymentPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickRepaymentPlan();
      }
    });
    // mTitle comes from a string resource through the source's Context, not from a view.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.title_loan_edit);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that carry listeners, so unbind can remove the same listener
   * objects that bind attached.
   */
  protected static class InnerUnbinder<T extends LoanEditActivity> implements Unbinder {
    private T target;

    View amountView;

    TextWatcher amountViewTextWatcher;

    View stagesTimeView;

    View confirmView;

    View loanAllView;

    View repaymentPlanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it becomes null after the first unbind, so a second call
      // throws instead of touching released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed alongside nulling the fields, so the views no longer reach the
     * activity's handlers. Subclasses may override this step while unbind() itself stays final.
     */
    protected void unbind(T target) {
      target.mTextViewMaxLoanAmount = null;
      ((TextView) amountView).removeTextChangedListener(amountViewTextWatcher);
      target.etAmount = null;
      stagesTimeView.setOnClickListener(null);
      target.mTextViewStagesTime = null;
      target.mTextViewMonthInterest = null;
      confirmView.setOnClickListener(null);
      target.btnConfirm = null;
      loanAllView.setOnClickListener(null);
      repaymentPlanView.setOnClickListener(null);
    }
  }
}
