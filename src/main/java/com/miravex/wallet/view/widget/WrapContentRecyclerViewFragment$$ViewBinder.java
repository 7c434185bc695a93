/*
 * Binds a WrapContentRecyclerViewFragment's views in the Butter Knife style. bind finds the list,
 * the no-data frame and the error layout by id and stores them in the target's fields, then wires
 * the refresh button to onClickRefresh. It returns an InnerUnbinder that keeps the button, so
 * unbind can null those fields and detach the listener.
 */
package com.miravex.wallet.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class WrapContentRecyclerViewFragment$$ViewBinder<T extends WrapContentRecyclerViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so each of these ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fl_no_data, "field 'vNoData'");
    target.vNoData = finder.castView(view, R.id.fl_no_data, "field 'vNoData'");
    view = finder.findRequiredView(source, R.id.ly_load_error, "field 'vNetError'");
    target.vNetError = view;
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClickRefresh'");
    // Kept on the unbinder because the target has no field for the button, and unbind needs it to
    // remove the listener.
    unbinder.refreshView = view;
    // The debouncing listener drops clicks that follow too quickly, so rapid taps give one
    // onClickRefresh call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRefresh();
      }
    });
    return unbinder;
  }

  protected static class InnerUnbinder<T extends WrapContentRecyclerViewFragment> implements Unbinder {
    private T target;

    View refreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.vNoData = null;
      target.vNetError = null;

      refreshView.setOnClickListener(null);
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
}
