/*
 * Binds WebViewFragment's two view fields by resource id and returns an Unbinder that nulls them
 * again. bind looks up each required view and casts it to the field's type, with the field
 * description used in lookup errors. The InnerUnbinder holds the target until unbind, which clears
 * the fields and drops the target, and throws if called a second time.
 */
package com.miravex.wallet.ui.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'wvBrowser'");
    target.wvBrowser = finder.castView(view, R.id.webview, "field 'wvBrowser'");
    view = finder.findRequiredView(source, R.id.pb_web, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb_web, "field 'pb'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WebViewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.wvBrowser = null;
      target.pb = null;
    }
  }
}
