/*
 * Binds MineFragment's views and click handlers in the ButterKnife style. bind looks up each
 * required view in source, assigns the fragment fields, attaches debounced click listeners that
 * call the fragment's handlers, and resolves mTitle from string resources. Each view that gets a
 * listener is also kept in an InnerUnbinder, which is returned to the caller and later used to
 * remove those listeners and null out the fragment's view fields.
 */
package com.miravex.wallet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'mImageViewHead'");
    target.mImageViewHead = finder.castView(view, R.id.img_head, "field 'mImageViewHead'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mTextViewName'");
    target.mTextViewName = finder.castView(view, R.id.txt_name, "field 'mTextViewName'");
    view = finder.findRequiredView(source, R.id.txt_mobile, "field 'mTextViewMobile'");
    target.mTextViewMobile = finder.castView(view, R.id.txt_mobile, "field 'mTextViewMobile'");
    // This view is both the mBtnConfirm field and the submit click target, so it is cast into the
    // field and also remembered as confirmView.
    view = finder.findRequiredView(source, R.id.btn_confirm_mine, "field 'mBtnConfirm' and method 'submit'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm_mine, "field 'mBtnConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The account row and the entries after it are only click targets, so no fragment field
    // receives them.
    view = finder.findRequiredView(source, R.id.rly_account, "method 'onClickName'");
    unbinder.accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_repay, "method 'onClickRepay'");
    unbinder.repayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepay();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_bank_card, "method 'onClickBankCard'");
    unbinder.bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBankCard();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_gesture_mine, "method 'onClickGesture'");
    unbinder.gestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGesture();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_help_mine, "method 'onClickHelp'");
    unbinder.helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_about_us_mine, "method 'onClickAboutUs'");
    unbinder.aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutUs();
      }
    });
    // The string is resolved through the finder's context, so mTitle is set during bind and is not
    // cleared by unbind.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_mine);
    return unbinder;
  }

  /**
   * Overridable factory, letting a subclass supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View confirmView;

    View accountView;

    View repayView;

    View bankCardView;

    View gestureView;

    View helpView;

    View aboutUsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is nulled after the first, so the bindings are
      // released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three view fields and mBtnConfirm, and detaches every listener set in bind through
     * the views stored at that time.
     */
    protected void unbind(T target) {
      target.mImageViewHead = null;
      target.mTextViewName = null;
      target.mTextViewMobile = null;
      confirmView.setOnClickListener(null);
      target.mBtnConfirm = null;
      accountView.setOnClickListener(null);
      repayView.setOnClickListener(null);
      bankCardView.setOnClickListener(null);
      gestureView.setOnClickListener(null);
      helpView.setOnClickListener(null);
      aboutUsView.setOnClickListener(null);
    }
  }
}
