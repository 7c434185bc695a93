/*
 * Extends the base tab binder for TradeRecordActivity. The parent binds the tab views first, then
 * this binds the title view and loads the trade records title string into mTitle. Its unbinder
 * clears the parent's fields and then the title view, and leaves mTitle as it is.
 */
package com.miravex.wallet.ui.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miravex.wallet.R;

public class TradeRecordActivity$$ViewBinder<T extends TradeRecordActivity> extends MyActBaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so super.bind returns this
    // class's InnerUnbinder.
    TradeRecordActivity$$ViewBinder.InnerUnbinder unbinder = (TradeRecordActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_banner_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_banner_title, "field 'tvTitle'");
    target.mTitle = finder.getContext(source).getResources().getString(R.string.title_trade_records);
    return unbinder;
  }

  @Override
  protected TradeRecordActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TradeRecordActivity> extends MyActBaseActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      target.tvTitle = null;
    }
  }
}
