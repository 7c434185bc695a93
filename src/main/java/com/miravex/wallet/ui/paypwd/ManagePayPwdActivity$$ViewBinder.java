/*
 * Binds the pay-password screen's three password inputs and its forgot-password text from the
 * inflated layout, and loads its title string into the activity. bind looks up each view by id as
 * required and casts it to the field's type. It returns an unbinder that later clears those four
 * view fields; the title is left in place.
 */
package com.miravex.wallet.ui.paypwd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CleanableEditText;

public class ManagePayPwdActivity$$ViewBinder<T extends ManagePayPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through a protected factory so that a subclass binder can supply its
    // own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edt_old_pay_pwd, "field 'edtOldPayPwd'");
    target.edtOldPayPwd = finder.castView(view, R.id.edt_old_pay_pwd, "field 'edtOldPayPwd'");
    view = finder.findRequiredView(source, R.id.txt_forget_pwd, "field 'mTextViewForgetPwd'");
    target.mTextViewForgetPwd = finder.castView(view, R.id.txt_forget_pwd, "field 'mTextViewForgetPwd'");
    view = finder.findRequiredView(source, R.id.edt_new_pay_pwd, "field 'edtNewPayPwd'");
    target.edtNewPayPwd = finder.castView(view, R.id.edt_new_pay_pwd, "field 'edtNewPayPwd'");
    view = finder.findRequiredView(source, R.id.edt_reinput_new_pay_pwd, "field 'edtReinputNewPayPwd'");
    target.edtReinputNewPayPwd = finder.castView(view, R.id.edt_reinput_new_pay_pwd, "field 'edtReinputNewPayPwd'");
    // The title comes from the resource lookup on the source's context, so mTitle is filled only
    // once bind has run.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_manage_card);
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ManagePayPwdActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is nulled below, a second unbind call fails fast here instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the view fields are reset, so the activity keeps no references to its old views.
     */
    protected void unbind(T target) {
      target.edtOldPayPwd = null;
      target.mTextViewForgetPwd = null;
      target.edtNewPayPwd = null;
      target.edtReinputNewPayPwd = null;
    }
  }
}
