/*
 * Binds LoanCommitResultActivity's amount label from the layout and returns an unbinder that later
 * nulls that field. unbind may be called only once, because target is cleared after the first
 * call.
 */
package com.miravex.wallet.ui.loan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class LoanCommitResultActivity$$ViewBinder<T extends com.miravex.wallet.ui.loan.LoanCommitResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.txt_amount, "field 'tvAmount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.miravex.wallet.ui.loan.LoanCommitResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null after a first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAmount = null;
    }
  }
}
