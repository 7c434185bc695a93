/*
 * Wires the first password-setup screen's views to the activity. bind looks up the captcha field,
 * send button and confirm button, stores them on the target's fields, and attaches a text watcher
 * and two debounced click listeners that forward to afterCaptchaChanged, sendCaptcha and submit.
 * It also reads the title string. The returned InnerUnbinder keeps the same views and watcher
 * instance so that unbind can detach exactly what bind attached. unbind may run only once.
 */
package com.miravex.wallet.ui.pwd;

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
import com.miravex.wallet.view.widget.CountDownButton;

public class SetPwdStepOneActivity$$ViewBinder<T extends SetPwdStepOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view and the watcher can be recorded on it as they are
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so all three ids
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.edt_captcha, "field 'etCaptcha' and method 'afterCaptchaChanged'");
    target.etCaptcha = finder.castView(view, R.id.edt_captcha, "field 'etCaptcha'");
    unbinder.captchaView = view;
    unbinder.captchaViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCaptchaChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.captchaViewTextWatcher);
    view = finder.findRequiredView(source, R.id.btn_send_captcha, "field 'btnSendCaptcha' and method 'sendCaptcha'");
    target.btnSendCaptcha = finder.castView(view, R.id.btn_send_captcha, "field 'btnSendCaptcha'");
    unbinder.sendCaptchaView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps starts a single
    // sendCaptcha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCaptcha();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The title comes from resources rather than a view, so unbind has nothing to clear for it.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_set_pwd);
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetPwdStepOneActivity> implements Unbinder {
    private T target;

    View captchaView;

    TextWatcher captchaViewTextWatcher;

    View sendCaptchaView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached before each field is nulled, so the views no longer call into the
     * activity.
     */
    protected void unbind(T target) {
      ((TextView) captchaView).removeTextChangedListener(captchaViewTextWatcher);
      target.etCaptcha = null;

      sendCaptchaView.setOnClickListener(null);
      target.btnSendCaptcha = null;

      confirmView.setOnClickListener(null);
      target.btnConfirm = null;
    }
  }
}
