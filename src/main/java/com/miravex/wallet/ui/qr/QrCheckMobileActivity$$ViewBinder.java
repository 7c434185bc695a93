/*
 * Binds the QR verification screen: the prompt text, the code input, six ImageViews under the code
 * digits, the confirm button and the title string. Only the confirm button gets a listener, so it
 * is the only view the unbinder keeps; the other fields are just nulled on unbind. Calling unbind
 * a second time throws IllegalStateException.
 */
package com.miravex.wallet.ui.qr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.PwdEditText;

public class QrCheckMobileActivity$$ViewBinder<T extends QrCheckMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails with its description if the id is missing, so the layout must
    // contain all nine ids bound here.
    view = finder.findRequiredView(source, R.id.txt_prompt, "field 'txtPrompt'");
    target.txtPrompt = finder.castView(view, R.id.txt_prompt, "field 'txtPrompt'");
    view = finder.findRequiredView(source, R.id.edt_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.edt_verify_code, "field 'etVerifyCode'");
    // These six views are the digit indicator bars that QrCheckMobileActivity.updateEditView
    // colours by input length.
    view = finder.findRequiredView(source, R.id.img_code_1, "field 'mImageViewCode1'");
    target.mImageViewCode1 = finder.castView(view, R.id.img_code_1, "field 'mImageViewCode1'");
    view = finder.findRequiredView(source, R.id.img_code_2, "field 'mImageViewCode2'");
    target.mImageViewCode2 = finder.castView(view, R.id.img_code_2, "field 'mImageViewCode2'");
    view = finder.findRequiredView(source, R.id.img_code_3, "field 'mImageViewCode3'");
    target.mImageViewCode3 = finder.castView(view, R.id.img_code_3, "field 'mImageViewCode3'");
    view = finder.findRequiredView(source, R.id.img_code_4, "field 'mImageViewCode4'");
    target.mImageViewCode4 = finder.castView(view, R.id.img_code_4, "field 'mImageViewCode4'");
    view = finder.findRequiredView(source, R.id.img_code_5, "field 'mImageViewCode5'");
    target.mImageViewCode5 = finder.castView(view, R.id.img_code_5, "field 'mImageViewCode5'");
    view = finder.findRequiredView(source, R.id.img_code_6, "field 'mImageViewCode6'");
    target.mImageViewCode6 = finder.castView(view, R.id.img_code_6, "field 'mImageViewCode6'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'submit'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Stored so that unbind can remove the click listener from this exact view.
    unbinder.confirmView = view;
    // The debouncing listener makes a burst of taps trigger submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The title is read from resources, not from a view.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_verify_code);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QrCheckMobileActivity> implements Unbinder {
    private T target;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so repeated calls fail fast here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Plain fields are only nulled because nothing was attached to those views.
     */
    protected void unbind(T target) {
      target.txtPrompt = null;
      target.etVerifyCode = null;
      target.mImageViewCode1 = null;
      target.mImageViewCode2 = null;
      target.mImageViewCode3 = null;
      target.mImageViewCode4 = null;
      target.mImageViewCode5 = null;
      target.mImageViewCode6 = null;

      // The listener is removed before btnConfirm is nulled, so a late click cannot reach the
      // released activity.
      confirmView.setOnClickListener(null);
      target.btnConfirm = null;
    }
  }
}
