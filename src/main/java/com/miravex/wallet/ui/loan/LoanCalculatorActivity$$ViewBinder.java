/*
 * Binds LoanCalculatorActivity's list container and prompt label from the layout and fills its
 * title string from resources. The returned unbinder clears only the two view fields; the title is
 * a plain string and stays set. unbind may run once, since target is nulled after the first call.
 */
package com.miravex.wallet.ui.loan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class LoanCalculatorActivity$$ViewBinder<T extends com.miravex.wallet.ui.loan.LoanCalculatorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lly_list, "field 'mLlyList'");
    target.mLlyList = finder.castView(view, R.id.lly_list, "field 'mLlyList'");
    view = finder.findRequiredView(source, R.id.txt_prompt, "field 'mTextViewPrompt'");
    target.mTextViewPrompt = finder.castView(view, R.id.txt_prompt, "field 'mTextViewPrompt'");
    // Read through the finder's context rather than a view, so no layout id is involved.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_loan_calculator);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.miravex.wallet.ui.loan.LoanCalculatorActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails here rather than writing into an already released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLlyList = null;
      target.mTextViewPrompt = null;
    }
  }
}
