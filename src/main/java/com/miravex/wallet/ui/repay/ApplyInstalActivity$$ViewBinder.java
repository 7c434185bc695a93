/*
 * Connects an ApplyInstalActivity instance to its inflated layout. bind looks up every required
 * view by id and casts it into the activity's matching field, wires the four period rows and the
 * confirm button to the activity's click methods, and loads the page title string. The returned
 * InnerUnbinder keeps the clickable views so that unbind can later null the activity's view fields
 * and detach those listeners. bind must run before any of those fields are used, and unbind may
 * run only once per bind.
 */
package com.miravex.wallet.ui.repay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class ApplyInstalActivity$$ViewBinder<T extends ApplyInstalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is found;
    // unbind needs those references because the listeners live on the views, not on activity
    // fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description names
    // the field or method in that error, so keep it in step with the field name when renaming.
    view = finder.findRequiredView(source, R.id.sv_root, "field 'mScrollViewRoot'");
    target.mScrollViewRoot = finder.castView(view, R.id.sv_root, "field 'mScrollViewRoot'");
    view = finder.findRequiredView(source, R.id.txt_instal_amount, "field 'mTextViewInstalAmount'");
    target.mTextViewInstalAmount = finder.castView(view, R.id.txt_instal_amount, "field 'mTextViewInstalAmount'");
    view = finder.findRequiredView(source, R.id.lly_stages, "field 'mLlyStages'");
    target.mLlyStages = finder.castView(view, R.id.lly_stages, "field 'mLlyStages'");
    view = finder.findRequiredView(source, R.id.txt_repay_amount_3, "field 'mTextViewRepayamount3'");
    target.mTextViewRepayamount3 = finder.castView(view, R.id.txt_repay_amount_3, "field 'mTextViewRepayamount3'");
    view = finder.findRequiredView(source, R.id.txt_repay_amount_6, "field 'mTextViewRepayamount6'");
    target.mTextViewRepayamount6 = finder.castView(view, R.id.txt_repay_amount_6, "field 'mTextViewRepayamount6'");
    view = finder.findRequiredView(source, R.id.txt_repay_amount_9, "field 'mTextViewRepayamount9'");
    target.mTextViewRepayamount9 = finder.castView(view, R.id.txt_repay_amount_9, "field 'mTextViewRepayamount9'");
    view = finder.findRequiredView(source, R.id.txt_repay_amount_12, "field 'mTextViewRepayamount12'");
    target.mTextViewRepayamount12 = finder.castView(view, R.id.txt_repay_amount_12, "field 'mTextViewRepayamount12'");
    view = finder.findRequiredView(source, R.id.txt_repay_fee_3, "field 'mTextViewRepayFee3'");
    target.mTextViewRepayFee3 = finder.castView(view, R.id.txt_repay_fee_3, "field 'mTextViewRepayFee3'");
    view = finder.findRequiredView(source, R.id.txt_repay_fee_6, "field 'mTextViewRepayFee6'");
    target.mTextViewRepayFee6 = finder.castView(view, R.id.txt_repay_fee_6, "field 'mTextViewRepayFee6'");
    view = finder.findRequiredView(source, R.id.txt_repay_fee_9, "field 'mTextViewRepayFee9'");
    target.mTextViewRepayFee9 = finder.castView(view, R.id.txt_repay_fee_9, "field 'mTextViewRepayFee9'");
    view = finder.findRequiredView(source, R.id.txt_repay_fee_12, "field 'mTextViewRepayFee12'");
    target.mTextViewRepayFee12 = finder.castView(view, R.id.txt_repay_fee_12, "field 'mTextViewRepayFee12'");
    view = finder.findRequiredView(source, R.id.img_select_3, "field 'mImageViewSelect3'");
    target.mImageViewSelect3 = finder.castView(view, R.id.img_select_3, "field 'mImageViewSelect3'");
    view = finder.findRequiredView(source, R.id.img_select_6, "field 'mImageViewSelect6'");
    target.mImageViewSelect6 = finder.castView(view, R.id.img_select_6, "field 'mImageViewSelect6'");
    view = finder.findRequiredView(source, R.id.img_select_9, "field 'mImageViewSelect9'");
    target.mImageViewSelect9 = finder.castView(view, R.id.img_select_9, "field 'mImageViewSelect9'");
    view = finder.findRequiredView(source, R.id.img_select_12, "field 'mImageViewSelect12'");
    target.mImageViewSelect12 = finder.castView(view, R.id.img_select_12, "field 'mImageViewSelect12'");
    // The rows are found by id but not stored on the activity; only the unbinder keeps them, and
    // it is the only place their listeners get removed.
    view = finder.findRequiredView(source, R.id.rly_3, "method 'onClickThree'");
    unbinder.rlyThreeView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, then forwards to the matching period method on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickThree();
      }
    });
    view = finder.findRequiredView(source, R.id.rly_6, "method 'onClickSix'");
    unbinder.rlySixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickSix();
      }
    });
    view = finder.findRequiredView(source, R.id.rly_9, "method 'onClickNine'");
    unbinder.rlyNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickNine();
      }
    });
    view = finder.findRequiredView(source, R.id.rly_12, "method 'onClickTwelve'");
    unbinder.rlyTwelveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickTwelve();
      }
    });
    // The confirm button forwards to onClickApplyDivide, which checks the chosen period and sends
    // the instalment request.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClickApplyDivide'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickApplyDivide();
      }
    });
    // The title comes from resources through the source's context, not from a view, so mTitle is
    // filled even though no layout view carries it.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.title_instal_apply);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target plus the five clickable views; a subclass can override unbind(T) to
   * clear extra bindings while keeping the single-use guard in unbind().
   */
  protected static class InnerUnbinder<T extends ApplyInstalActivity> implements Unbinder {
    private T target;

    View rlyThreeView;

    View rlySixView;

    View rlyNineView;

    View rlyTwelveView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a cleared binding, so a second unbind call throws instead of touching
      // the already-cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mScrollViewRoot = null;
      target.mTextViewInstalAmount = null;
      target.mLlyStages = null;
      target.mTextViewRepayamount3 = null;
      target.mTextViewRepayamount6 = null;
      target.mTextViewRepayamount9 = null;
      target.mTextViewRepayamount12 = null;
      target.mTextViewRepayFee3 = null;
      target.mTextViewRepayFee6 = null;
      target.mTextViewRepayFee9 = null;
      target.mTextViewRepayFee12 = null;
      target.mImageViewSelect3 = null;
      target.mImageViewSelect6 = null;
      target.mImageViewSelect9 = null;
      target.mImageViewSelect12 = null;

      // The listeners are dropped so the views stop referencing the activity through the anonymous
      // click classes after unbinding.
      rlyThreeView.setOnClickListener(null);
      rlySixView.setOnClickListener(null);
      rlyNineView.setOnClickListener(null);
      rlyTwelveView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
