/*
 * Binds MainActivity's three bottom-navigation CheckedTextView fields from the source by id,
 * without attaching any listeners. It returns an unbinder that holds the target until unbind nulls
 * those fields. A second unbind call throws, because the target has already been cleared.
 */
package com.miravex.wallet.ui.main;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ctv_btm_nav_1, "field 'ctvBtmNav_1'");
    target.ctvBtmNav_1 = finder.castView(view, R.id.ctv_btm_nav_1, "field 'ctvBtmNav_1'");
    view = finder.findRequiredView(source, R.id.ctv_btm_nav_2, "field 'ctvBtmNav_2'");
    target.ctvBtmNav_2 = finder.castView(view, R.id.ctv_btm_nav_2, "field 'ctvBtmNav_2'");
    view = finder.findRequiredView(source, R.id.ctv_btm_nav_3, "field 'ctvBtmNav_3'");
    target.ctvBtmNav_3 = finder.castView(view, R.id.ctv_btm_nav_3, "field 'ctvBtmNav_3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared here, since bind attached no listeners.
     */
    protected void unbind(T target) {
      target.ctvBtmNav_1 = null;
      target.ctvBtmNav_2 = null;
      target.ctvBtmNav_3 = null;
    }
  }
}
