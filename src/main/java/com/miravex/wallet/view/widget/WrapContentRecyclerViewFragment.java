/*
 * Base fragment for a RecyclerView list that switches between list, empty and network-error
 * states. Subclasses supply the adapter and layout manager and may also supply a divider and a
 * no-data view. initViews builds the list and starts with both the empty and error panels hidden.
 * Each show method makes one panel visible and hides the other two. loadStart and loadFinished
 * drive a progress dialog around fetches, and the refresh button asks the presenter to fetch
 * again.
 */
package com.miravex.wallet.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BaseFragment;
import com.miravex.wallet.base.RecyclerViewBasePresenter;
import com.miravex.wallet.base.RecylerViewBaseModel;
import com.miravex.wallet.view.dlg.DialogFactory;
import com.miravex.wallet.view.layout.MySimpleAdapter;

public abstract class WrapContentRecyclerViewFragment<E extends RecylerViewBaseModel, T extends RecyclerViewBasePresenter> extends BaseFragment<E, T> {

    public static final String TAG = WrapContentRecyclerViewFragment.class.getSimpleName();
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private Dialog dlgPb;

    private MySimpleAdapter<E> mCommAdapter;

    @BindView(R.id.ly_load_error)
    View vNetError;
    @BindView(R.id.fl_no_data)
    FrameLayout vNoData;

    @Override
    public int getLayoutId() {
        return R.layout.layout_wrap_content_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Fixed size is not assumed and nested scrolling is off, so a change in item count can
        // change the list's size.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mCommAdapter = createAdapter();
        recyclerView.setAdapter(mCommAdapter);

        // The create methods return null by default, which skips these steps; subclasses override
        // them to add a divider or an empty-state view.
        RecyclerView.ItemDecoration divider = createDivider();
        if (divider != null) {
            recyclerView.addItemDecoration(divider);
        }
        View noDataView = createNoDataView();
        if (noDataView != null) {
            addNoDataView(noDataView);
        }
        hideNoData();
        hideNetError();
    }

    @OnClick(R.id.btn_refresh)
    void onClickRefresh() {
        mPresenter.reFetch();
    }

    protected void loadStart() {
        // The progress dialog and panel reset happen only while the list is empty, so reloading
        // over existing items shows no dialog.
        if (mCommAdapter.getBasicItemCount() == 0) {
            showPbDlg();
            hideNetError();
            hideNoData();
        }
    }

    protected void loadFinished() {
        hidePbDlg();
    }

    public void showPbDlg() {
        // Created on first use and reused afterwards; the isShowing check avoids calling show on a
        // dialog that is already visible.
        if (dlgPb == null) {
            dlgPb = DialogFactory.getDialog(getActivity(), 0);
        }
        if (!dlgPb.isShowing()) {
            dlgPb.show();
        }
    }

    public void hidePbDlg() {
        if (dlgPb != null && dlgPb.isShowing()) {
            dlgPb.dismiss();
        }
    }

    /**
     * Call after data arrives: with zero items the no-data panel replaces the list, otherwise the
     * list is shown and both other panels are hidden.
     */
    protected void showOrHideNoDataView() {
        if (mCommAdapter.getBasicItemCount() == 0) {
            showNoData();
        } else {
            showContent();
        }
    }

    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        hideNetError();
        hideNoData();
    }

    public void hideContent() {
        recyclerView.setVisibility(View.GONE);
    }

    public View getNetErrorView() {
        return vNetError;
    }

    public void showNetError() {
        vNetError.setVisibility(View.VISIBLE);
        hideContent();
        hideNoData();
    }

    public void hideNetError() {
        vNetError.setVisibility(View.GONE);
    }

    protected View createNoDataView() {
        return null;
    }

    protected RecyclerView.ItemDecoration createDivider() {
        return null;
    }

    public void addNoDataView(View noDataView) {
        // Any earlier custom view is removed first, so the frame holds exactly one child.
        vNoData.removeAllViews();
        vNoData.addView(noDataView);
        vNoData.invalidate();
    }

    public void showNoData() {
        vNoData.setVisibility(View.VISIBLE);
        hideContent();
        hideNetError();
    }

    public void hideNoData() {
        vNoData.setVisibility(View.GONE);
    }

    public abstract MySimpleAdapter<E> createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

}
