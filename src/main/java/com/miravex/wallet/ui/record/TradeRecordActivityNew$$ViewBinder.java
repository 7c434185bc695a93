/*
 * Binds TradeRecordActivityNew's title view by id and fills mTitle from the trade records string
 * resource. The returned unbinder nulls the title view once and throws on a second unbind.
 * createUnbinder and the protected unbind hook let a subclass binder add its own fields.
 */
package com.miravex.wallet.ui.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miravex.wallet.R;

public class TradeRecordActivityNew$$ViewBinder<T extends TradeRecordActivityNew> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_banner_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_banner_title, "field 'tvTitle'");
    // The string is read through the resources of the source's context.
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_trade_records);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TradeRecordActivityNew> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
    }
  }
}
