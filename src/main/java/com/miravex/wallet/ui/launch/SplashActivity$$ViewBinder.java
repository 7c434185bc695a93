/*
 * Binds SplashActivity's background image and skip label to their layout views and routes taps on
 * the label to the activity's pass(). The returned unbinder keeps the label view so it can detach
 * the click listener later, then nulls both fields. bind must run after the layout is set; unbind
 * may run once only.
 */
package com.miravex.wallet.ui.launch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class SplashActivity$$ViewBinder<T extends com.miravex.wallet.ui.launch.SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_bg_load_res, "field 'mImageViewBg'");
    target.mImageViewBg = finder.castView(view, R.id.img_bg_load_res, "field 'mImageViewBg'");
    view = finder.findRequiredView(source, R.id.txt_count_down, "field 'mTextViewCountDown' and method 'pass'");
    target.mTextViewCountDown = finder.castView(view, R.id.txt_count_down, "field 'mTextViewCountDown'");
    // Saved here because unbind clears the listener through this reference after it has nulled the
    // activity's field.
    unbinder.txtCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.miravex.wallet.ui.launch.SplashActivity> implements Unbinder {
    private T target;

    View txtCountDownView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImageViewBg = null;
      // The listener captures the activity, so it is removed to drop that reference.
      txtCountDownView.setOnClickListener(null);
      target.mTextViewCountDown = null;
    }
  }
}
