/*
 * Binds the point exchange result screen's views for ButterKnife. bind finds the image, the
 * message and the confirm button in source, stores each in the activity, sends confirm clicks to
 * submit and loads the title string. It returns an InnerUnbinder that keeps the target and the
 * button view. unbind clears the view fields and the click listener, and calling it a second time
 * throws.
 */
package com.miravex.wallet.ui.point;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class PointExchangeResultActivity$$ViewBinder<T extends PointExchangeResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when the id is missing from the layout, and
    // castView throws when the view is not the declared type, so a layout mismatch fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.img_result, "field 'mImageViewResult'");
    target.mImageViewResult = finder.castView(view, R.id.img_result, "field 'mImageViewResult'");
    view = finder.findRequiredView(source, R.id.txt_msg, "field 'mTextViewMsg'");
    target.mTextViewMsg = finder.castView(view, R.id.txt_msg, "field 'mTextViewMsg'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mButtonConfirm' and method 'submit'");
    target.mButtonConfirm = finder.castView(view, R.id.btn_confirm, "field 'mButtonConfirm'");
    // Kept on the unbinder so that unbind can reach the view without going through the target's
    // field.
    unbinder.btnConfirmView = view;
    // The listener is a debouncing one, so a fast double tap runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_point_exchange_result);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PointExchangeResultActivity> implements Unbinder {
    private T target;

    View btnConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: it is null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * mTitle is a string, not a view, so it stays set.
     */
    protected void unbind(T target) {
      target.mImageViewResult = null;
      target.mTextViewMsg = null;
      btnConfirmView.setOnClickListener(null);
      target.mButtonConfirm = null;
    }
  }
}
