/*
 * Binds the two password fields, the confirm button and the title string of
 * ForgetPwdStepTwoActivity, and undoes those bindings later. bind finds each view in source,
 * writes it straight into the activity's fields, sends button clicks to submit and reads the title
 * from resources. It then returns an InnerUnbinder that keeps the button. Calling unbind on that
 * object nulls the fields and removes the click listener, and a second call throws.
 */
package com.miravex.wallet.ui.pwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CleanableEditText;

public class ForgetPwdStepTwoActivity$$ViewBinder<T extends ForgetPwdStepTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the button can be stored on it as soon as it is found,
    // letting unbind detach its listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.edt_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.edt_pwd_again, "field 'etPwdAgain'");
    target.etPwdAgain = finder.castView(view, R.id.edt_pwd_again, "field 'etPwdAgain'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'submit'");
    unbinder.btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_forget_pwd);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdStepTwoActivity> implements Unbinder {
    private T target;

    View btnConfirm;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etPwd = null;
      target.etPwdAgain = null;

      btnConfirm.setOnClickListener(null);
    }
  }
}
