/*
 * Connects the three tab views of a MyActBaseActivity to its fields and undoes that link on
 * unbind. bind looks each view up by id, requiring it to exist and casting it to the field's type.
 * It returns the unbinder made by createUnbinder, so a subclass binder can supply its own unbinder
 * and extend both steps.
 */
package com.miravex.wallet.ui.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class MyActBaseActivity$$ViewBinder<T extends MyActBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tvMenuTab_1'");
    target.tvMenuTab_1 = finder.castView(view, R.id.tv_tab_1, "field 'tvMenuTab_1'");
    view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tvMenuTab_2'");
    target.tvMenuTab_2 = finder.castView(view, R.id.tv_tab_2, "field 'tvMenuTab_2'");
    view = finder.findRequiredView(source, R.id.iv_cursor, "field 'ivCursor'");
    target.ivCursor = finder.castView(view, R.id.iv_cursor, "field 'ivCursor'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own InnerUnbinder, whose unbind clears extra
   * fields after these three.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyActBaseActivity> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Dropping the target afterwards makes a second unbind throw rather than clear the fields
      // twice.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMenuTab_1 = null;
      target.tvMenuTab_2 = null;
      target.ivCursor = null;
    }
  }
}
