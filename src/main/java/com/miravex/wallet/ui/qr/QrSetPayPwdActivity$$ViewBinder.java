/*
 * Butter Knife binder that fills QrSetPayPwdActivity's view fields, click handler and title string
 * at bind time and detaches them on unbind. bind looks up each required view from the source and
 * casts it into the target's field. It attaches a debounced listener to the confirm button that
 * calls submit, and it reads the title from resources. The returned InnerUnbinder keeps the target
 * and the confirm view so that unbind can clear them once.
 */
package com.miravex.wallet.ui.qr;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.PayPwdEditText;

public class QrSetPayPwdActivity$$ViewBinder<T extends QrSetPayPwdActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so every view field is non-null
   * once bind returns. The quoted description strings appear only in that failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_prompt, "field 'txtPrompt'");
    target.txtPrompt = finder.castView(view, R.id.txt_prompt, "field 'txtPrompt'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.edt_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The confirm view is kept on the unbinder so that its click listener can still be removed
    // after the target's field is nulled.
    unbinder.confirmView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a fast double tap
    // calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // The title is a resource rather than a view, so it is resolved through the source's Context.
    // unbind does not clear it.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.title_pay_pwd);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs. A null target marks the bindings as already released.
   */
  protected static class InnerUnbinder<T extends QrSetPayPwdActivity> implements Unbinder {
    private T target;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three view fields and removes the confirm listener. mTitle is left as it is.
     */
    protected void unbind(T target) {
      target.txtPrompt = null;
      target.etPwd = null;
      confirmView.setOnClickListener(null);
      target.btnConfirm = null;
    }
  }
}
