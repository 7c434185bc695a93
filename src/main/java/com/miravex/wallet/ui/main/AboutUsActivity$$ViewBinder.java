/*
 * Connects AboutUsActivity's views and title string to its fields. bind looks up the version and
 * service-number text views in the source and stores them on the target. It gives the
 * service-number view a debounced click listener that calls onClickTelNum, and reads the page
 * title from resources. The returned InnerUnbinder keeps that clicked view so unbind can detach
 * its listener and null the view fields; unbind can run only once.
 */
package com.miravex.wallet.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

// Generated code from Butter Knife. Do not modify!
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_version_about_us, "field 'mTextViewVersion'");
    target.mTextViewVersion = finder.castView(view, R.id.txt_version_about_us, "field 'mTextViewVersion'");
    // The description names both the field and the click method, so a missing view is reported
    // with both.
    view = finder.findRequiredView(source, R.id.txt_service_num_about_us, "field 'mTextViewServiceNum' and method 'onClickTelNum'");
    target.mTextViewServiceNum = finder.castView(view, R.id.txt_service_num_about_us, "field 'mTextViewServiceNum'");
    // The view is kept on the unbinder so its click listener can be removed later, independent of
    // the target's field.
    unbinder.telNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTelNum();
      }
    });
    // The title is a resource string rather than a view, so unbind leaves it in place.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_about_us);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> implements Unbinder {
    private T target;

    View telNumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTextViewVersion = null;
      telNumView.setOnClickListener(null);
      target.mTextViewServiceNum = null;
    }
  }
}
