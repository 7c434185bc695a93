/*
 * Wires RepayMainActivity to its layout: bind looks up each required view by id in the source,
 * casts it into the matching field on the target, attaches click listeners that call the target's
 * handler methods, and fills a color and a string from resources. It returns an InnerUnbinder that
 * keeps the five views carrying listeners, so unbind can detach those listeners and null every
 * view field bind set. bind must run before the activity touches any bound field, and unbind may
 * run once per binding; a second call throws.
 */
package com.miravex.wallet.ui.repay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class RepayMainActivity$$ViewBinder<T extends RepayMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener below can be stored on it
    // for later cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the description text when the id is not in
    // the layout, so a missing view stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.sv_repay, "field 'mScrollViewRepay'");
    target.mScrollViewRepay = finder.castView(view, R.id.sv_repay, "field 'mScrollViewRepay'");
    view = finder.findRequiredView(source, R.id.txt_repay_limit_date, "field 'mTextViewRepayLimitDate'");
    target.mTextViewRepayLimitDate = finder.castView(view, R.id.txt_repay_limit_date, "field 'mTextViewRepayLimitDate'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'mTextViewStatus'");
    target.mTextViewStatus = finder.castView(view, R.id.txt_status, "field 'mTextViewStatus'");
    view = finder.findRequiredView(source, R.id.txt_need_repay_amount, "field 'mTextViewNeedRepayAmount'");
    target.mTextViewNeedRepayAmount = finder.castView(view, R.id.txt_need_repay_amount, "field 'mTextViewNeedRepayAmount'");
    view = finder.findRequiredView(source, R.id.txt_able_to_stage_amount, "field 'mTextViewAbleToStageAmount'");
    target.mTextViewAbleToStageAmount = finder.castView(view, R.id.txt_able_to_stage_amount, "field 'mTextViewAbleToStageAmount'");
    view = finder.findRequiredView(source, R.id.txt_to_stage, "field 'mTextViewToStage'");
    target.mTextViewToStage = finder.castView(view, R.id.txt_to_stage, "field 'mTextViewToStage'");
    // This one view is both a field and a click target, which is why the description names both
    // and why it is also kept on the unbinder.
    view = finder.findRequiredView(source, R.id.txt_stage_done_amount, "field 'mTextViewStageDoneAmount' and method 'onClickStageDone'");
    target.mTextViewStageDoneAmount = finder.castView(view, R.id.txt_stage_done_amount, "field 'mTextViewStageDoneAmount'");
    unbinder.stageDoneView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStageDone();
      }
    });
    view = finder.findRequiredView(source, R.id.rly_overdue, "field 'mRlyOverdue' and method 'onClickOverdue'");
    target.mRlyOverdue = finder.castView(view, R.id.rly_overdue, "field 'mRlyOverdue'");
    unbinder.overdueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOverdue();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_overdue_amount, "field 'mTextViewOverdueAmount'");
    target.mTextViewOverdueAmount = finder.castView(view, R.id.txt_overdue_amount, "field 'mTextViewOverdueAmount'");
    view = finder.findRequiredView(source, R.id.txt_repay_now, "field 'mTextViewRepayNow' and method 'onClickRepayNow'");
    target.mTextViewRepayNow = finder.castView(view, R.id.txt_repay_now, "field 'mTextViewRepayNow'");
    unbinder.repayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepayNow();
      }
    });
    view = finder.findRequiredView(source, R.id.lly_no_loan, "field 'mLlyNoLoan'");
    target.mLlyNoLoan = finder.castView(view, R.id.lly_no_loan, "field 'mLlyNoLoan'");
    view = finder.findRequiredView(source, R.id.lly_repay_done, "field 'mLlyRepayDone'");
    target.mLlyRepayDone = finder.castView(view, R.id.lly_repay_done, "field 'mLlyRepayDone'");
    view = finder.findRequiredView(source, R.id.txt_repay_done, "field 'mTextViewRepayDone'");
    target.mTextViewRepayDone = finder.castView(view, R.id.txt_repay_done, "field 'mTextViewRepayDone'");
    // lly_able_to_stage and btn_to_loan only get click handlers; the activity has no field for
    // them, so the view is kept only on the unbinder.
    view = finder.findRequiredView(source, R.id.lly_able_to_stage, "method 'onClickApplyStage'");
    unbinder.ableToStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyStage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_to_loan, "method 'onClickToLoan'");
    unbinder.toLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToLoan();
      }
    });
    // Resources come from the source's context; passing the theme lets Utils.getColor resolve the
    // color against it.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mThemeColor = Utils.getColor(res, theme, R.color.theme_color);
    target.mTitle = res.getString(R.string.title_repay_main);
    return unbinder;
  }

  /**
   * Kept as a protected factory so a subclass of this binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RepayMainActivity> implements Unbinder {
    private T target;

    View stageDoneView;

    View overdueView;

    View repayNowView;

    View ableToStageView;

    View toLoanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding already cleared, so a second unbind throws instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners on the stored views along with the field references; the able-to-stage and
     * to-loan views have no field, so only their listeners are cleared.
     */
    protected void unbind(T target) {
      target.mScrollViewRepay = null;
      target.mTextViewRepayLimitDate = null;
      target.mTextViewStatus = null;
      target.mTextViewNeedRepayAmount = null;
      target.mTextViewAbleToStageAmount = null;
      target.mTextViewToStage = null;
      stageDoneView.setOnClickListener(null);
      target.mTextViewStageDoneAmount = null;
      overdueView.setOnClickListener(null);
      target.mRlyOverdue = null;
      target.mTextViewOverdueAmount = null;
      repayNowView.setOnClickListener(null);
      target.mTextViewRepayNow = null;
      target.mLlyNoLoan = null;
      target.mLlyRepayDone = null;
      target.mTextViewRepayDone = null;
      ableToStageView.setOnClickListener(null);
      toLoanView.setOnClickListener(null);
    }
  }
}
