/*
 * Binds the forgot-password first step for ButterKnife. bind finds the mobile row, the card number
 * row and its field, the captcha field and both buttons in source, stores each in the activity and
 * loads the title string. Clicks on the send-captcha button call sendCaptcha and clicks on confirm
 * call submit, both through debouncing listeners. The returned InnerUnbinder keeps the two button
 * views so it can detach their listeners and then null every view field. It can run only once.
 */
package com.miravex.wallet.ui.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.CountDownButton;

public class ForgetPwdStepOneActivity$$ViewBinder<T extends ForgetPwdStepOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required and throws when the id is missing or castView finds the wrong type.
    // Both rows must therefore be in the layout, even though only one is shown at a time.
    view = finder.findRequiredView(source, R.id.lly_mobile, "field 'mLlyMobile'");
    target.mLlyMobile = finder.castView(view, R.id.lly_mobile, "field 'mLlyMobile'");
    view = finder.findRequiredView(source, R.id.txt_mobile, "field 'mTextViewMobile'");
    target.mTextViewMobile = finder.castView(view, R.id.txt_mobile, "field 'mTextViewMobile'");
    view = finder.findRequiredView(source, R.id.lly_card_no, "field 'mLlyCardNo'");
    target.mLlyCardNo = finder.castView(view, R.id.lly_card_no, "field 'mLlyCardNo'");
    view = finder.findRequiredView(source, R.id.edt_card_no, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.edt_card_no, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.edt_captcha, "field 'etCaptcha'");
    target.etCaptcha = finder.castView(view, R.id.edt_captcha, "field 'etCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_send_captcha, "field 'btnSendCaptcha' and method 'sendCaptcha'");
    target.btnSendCaptcha = finder.castView(view, R.id.btn_send_captcha, "field 'btnSendCaptcha'");
    // Stored on the unbinder so unbind can reach the view without going through the target's
    // field.
    unbinder.btnSendCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Same reason as the send-captcha view: unbind detaches this listener directly.
    unbinder.btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // A string rather than a view, so unbind leaves it set.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_forget_pwd);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdStepOneActivity> implements Unbinder {
    private T target;

    View btnSendCaptchaView;

    View btnConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLlyMobile = null;
      target.mTextViewMobile = null;
      target.mLlyCardNo = null;
      target.etCardNo = null;
      target.etCaptcha = null;
      // The listeners capture the target, so detaching them drops the buttons' references back to
      // the activity.
      btnSendCaptchaView.setOnClickListener(null);
      target.btnSendCaptcha = null;
      btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;
    }
  }
}
