/*
 * Wires a SignInActivity's views to its fields and handlers. bind looks up each required view from
 * the source, casts it into the matching field, and attaches a text watcher or debounced click
 * listener that calls back into the activity; it also reads the title string. The returned
 * InnerUnbinder keeps each view and watcher so that unbind can detach those same listener
 * instances and clear the fields. unbind may succeed only once per bind.
 */
package com.miravex.wallet.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view and listener can be recorded as soon as it is
    // attached; createUnbinder lets a subclass supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is not in the layout, so every view
    // bound here must exist; the one view variable is reused for each lookup in turn.
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'etPwd' and method 'afterPwdChanged'");
    target.etPwd = finder.castView(view, R.id.edt_pwd, "field 'etPwd'");
    unbinder.pwdView = view;
    // The watcher is stored, not just added, because removeTextChangedListener needs the exact
    // same instance to detach it later.
    unbinder.pwdViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only the after-text-changed callback is forwarded to the activity; the other two are left
      // empty.
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPwdChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.pwdViewTextWatcher);
    view = finder.findRequiredView(source, R.id.edt_pwd_again, "field 'etPwdAgain' and method 'afterPwdAgainChanged'");
    target.etPwdAgain = finder.castView(view, R.id.edt_pwd_again, "field 'etPwdAgain'");
    unbinder.pwdAgainView = view;
    unbinder.pwdAgainViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPwdAgainChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.pwdAgainViewTextWatcher);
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
    // The debouncing listener keeps rapid repeated taps from calling sendCaptcha more than once in
    // quick succession.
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
    // txt_agree is bound for its click only; the activity keeps no field for this view.
    view = finder.findRequiredView(source, R.id.txt_agree, "method 'onClickProtocol1'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocol1();
      }
    });
    // The title is read from resources through the source's context, not from any view.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_sign_in);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every bound view and watcher from bind until unbind, so listeners can be
   * removed from the right views.
   */
  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    private T target;

    View pwdView;

    TextWatcher pwdViewTextWatcher;

    View pwdAgainView;

    TextWatcher pwdAgainViewTextWatcher;

    View captchaView;

    TextWatcher captchaViewTextWatcher;

    View sendCaptchaView;

    View confirmView;

    View protocolView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable unbind(T) runs first; target is cleared only after it returns.
      unbind(target);

      this.target = null;
    }

    /**
     * Detaches each stored watcher and click listener and nulls the matching view fields; mTitle
     * is left as it is.
     */
    protected void unbind(T target) {
      ((TextView) pwdView).removeTextChangedListener(pwdViewTextWatcher);
      target.etPwd = null;

      ((TextView) pwdAgainView).removeTextChangedListener(pwdAgainViewTextWatcher);
      target.etPwdAgain = null;

      ((TextView) captchaView).removeTextChangedListener(captchaViewTextWatcher);
      target.etCaptcha = null;

      sendCaptchaView.setOnClickListener(null);
      target.btnSendCaptcha = null;

      confirmView.setOnClickListener(null);
      target.btnConfirm = null;

      // protocolView has no field on the target, so only its listener is cleared.
      protocolView.setOnClickListener(null);

    }
  }
}
