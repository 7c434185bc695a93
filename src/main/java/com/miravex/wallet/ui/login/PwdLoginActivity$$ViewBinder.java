/*
 * Connects PwdLoginActivity to its layout. bind finds the password input, the confirm button and
 * the forgot-password text, and wires text changes to afterPwdChanged. Debounced clicks go to
 * submit and onClickForgetPwd, and the theme color and title are resolved into mThemeColor and
 * mTitle. InnerUnbinder records each view and the watcher so unbind can remove the same listeners;
 * calling unbind twice throws.
 */
package com.miravex.wallet.ui.login;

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
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CleanableEditText;

public class PwdLoginActivity$$ViewBinder<T extends PwdLoginActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("ConstantConditions")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'etPwd' and method 'afterPwdChanged'");
    target.etPwd = finder.castView(view, R.id.edt_pwd, "field 'etPwd'");
    unbinder.etPwdView = view;
    // Kept in the unbinder so unbind can pass the same watcher instance to
    // removeTextChangedListener.
    unbinder.etPwdViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPwdChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.etPwdViewTextWatcher);
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.btnConfirmView = view;
    // Debouncing ignores rapid repeat taps, so one double tap does not fire submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Only a click method is bound here, so the forgot-password view is stored in no activity
    // field, just in the unbinder for later cleanup.
    view = finder.findRequiredView(source, R.id.txt_forget_pwd, "method 'onClickForgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwd();
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Utils.getColor takes the theme so that theme-dependent color resources resolve against this
    // context's theme.
    target.mThemeColor = Utils.getColor(res, theme, R.color.theme_color);
    target.mTitle = res.getString(R.string.title_login);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PwdLoginActivity> implements Unbinder {
    private T target;

    View etPwdView;

    TextWatcher etPwdViewTextWatcher;

    View btnConfirmView;

    View forgetPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners and clears the view fields, while mThemeColor and mTitle keep their
     * values.
     */
    protected void unbind(T target) {
      ((TextView) etPwdView).removeTextChangedListener(etPwdViewTextWatcher);
      target.etPwd = null;

      btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;

      forgetPwdView.setOnClickListener(null);
    }
  }
}
