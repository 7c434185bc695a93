/*
 * Binds the two password fields, the confirm button and the title string of SetPwdActivity, and
 * undoes those bindings later. bind finds each view in source, assigns it to the activity's
 * fields, sends button clicks to submit and loads the title from resources. It returns an
 * InnerUnbinder holding the button. unbind nulls the fields and removes the click listener, and a
 * second call throws.
 */
package com.miravex.wallet.ui.pwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CleanableEditText;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the confirm button can be kept on it for unbind.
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
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_set_pwd);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetPwdActivity> implements Unbinder {
    private T target;

    View btnConfirm;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so this guard makes a repeat call throw.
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
