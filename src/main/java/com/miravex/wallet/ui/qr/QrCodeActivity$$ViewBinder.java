/*
 * Connects QrCodeActivity's three code views to the views with ids img_bar_code, txt_bar_code and
 * img_qr_code, and fills mTitle from the title_qr_code string. bind returns an InnerUnbinder,
 * which clears the view fields once.
 */
package com.miravex.wallet.ui.qr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the layout, and its error text names the field
    // given here; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.img_bar_code, "field 'mImageViewBarCode'");
    target.mImageViewBarCode = finder.castView(view, R.id.img_bar_code, "field 'mImageViewBarCode'");
    view = finder.findRequiredView(source, R.id.txt_bar_code, "field 'mTextViewBarCode'");
    target.mTextViewBarCode = finder.castView(view, R.id.txt_bar_code, "field 'mTextViewBarCode'");
    view = finder.findRequiredView(source, R.id.img_qr_code, "field 'mImageQrCode'");
    target.mImageQrCode = finder.castView(view, R.id.img_qr_code, "field 'mImageQrCode'");
    // mTitle is a plain resource string, not a view, so unbind leaves it set.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_qr_code);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QrCodeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three view fields are cleared here, so the activity must not use them after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mImageViewBarCode = null;
      target.mTextViewBarCode = null;
      target.mImageQrCode = null;
    }
  }
}
