/*
 * Lets the parent binder wire the shared list views first, then fills the fragment's title from
 * resources and returns the parent's unbinder, so unbinding never clears the title.
 */
package com.miravex.wallet.ui.repay;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.miravex.wallet.R;
import com.miravex.wallet.base.RecyclerViewBaseFragment$$ViewBinder;

public class InstalRecordFragment$$ViewBinder<T extends InstalRecordFragment> extends RecyclerViewBaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = super.bind(finder, target, source);

        target.mTitle = finder.getContext(source).getResources().getString(R.string.title_trade_records);
        return unbinder;
    }
}
