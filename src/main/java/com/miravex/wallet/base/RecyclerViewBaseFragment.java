/*
 * Base fragment for paged lists: a swipe-to-refresh RecyclerView plus no-data and network-error
 * panels, of which the show methods keep one visible at a time. initViews wires the layout
 * manager, the subclass's adapter, an optional divider and an optional empty view, then hides
 * every panel. Pull-to-refresh and the error panel's button call the presenter's reFetch. An idle
 * scroll on the last row while the adapter has more calls fetch, guarded by isLoading. Only
 * loadFinished (or an outside write to the public flag) clears isLoading, so it must follow each
 * load or paging stops.
 */
package com.miravex.wallet.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.view.dlg.DialogFactory;
import com.miravex.wallet.view.layout.MySimpleAdapter;

public abstract class RecyclerViewBaseFragment<E extends RecylerViewBaseModel, T extends RecyclerViewBasePresenter> extends BaseFragment<E, T> {
	public static final String TAG = RecyclerViewBaseFragment.class.getSimpleName();
	/**
	 * LOAD_SUCCESS and LOAD_FAILED are the two states updateUI acts on; any other value changes
	 * nothing.
	 */
	public static final int LOAD_SUCCESS = 0;
	public static final int LOAD_FAILED = 1;
	@BindView(R.id.swipe_container)
	SwipeRefreshLayout swipeLayout;
	@BindView(R.id.rv_list)
	RecyclerView recyclerView;
	@BindView(R.id.fl_no_data)
	FrameLayout vNoData;
	@BindView(R.id.ly_load_error)
	View vNetError;

	private Dialog dlgPb;
	private LinearLayoutManager mLayoutManager;
	private MySimpleAdapter mCommAdapter;
	/**
	 * Set true when a paging fetch starts and cleared in loadFinished; while true, idle scrolls
	 * start no further fetch.
	 */
	public boolean isLoading;

	@Override
	public int getLayoutId() {
		return R.layout.layout_list;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// Configure the refresh indicator offset, colors and trigger distance
		swipeLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		swipeLayout.setColorSchemeResources(R.color.theme_color);
		// This distance is in raw pixels, unlike the 24 dp offset above, which is converted with
		// applyDimension.
		swipeLayout.setDistanceToTriggerSync(100);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeLayout.setRefreshing(true);
				mPresenter.reFetch();
			}
		});
		// The refresh gesture stays off until a subclass calls setSwipeRefreshLayoutEnable(true).
		swipeLayout.setEnabled(false);

		// 创建一个线性布局管理器
		recyclerView.setHasFixedSize(false);
		// Kept in a field because onScrolled asks it for the last visible position.
		mLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(mLayoutManager);

		// 设置默认动画
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		mCommAdapter = createAdapter();
		recyclerView.setAdapter(mCommAdapter);

		// 滑动监听
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Refreshed on every onScrolled and stays 0 until the list first scrolls.
			protected int lastVisibleItem;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (!isLoading) { // 没加载
					// Example: with 20 items, scrolling to the end gives lastVisibleItem 19, so 19
					// + 1 == 20, and if isHasMore is true the next page is fetched.
					if (recyclerView.getAdapter() != null &&
							newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount() && mCommAdapter.isHasMore()) {
						isLoading = true;
						mPresenter.fetch();
					} else {
						isLoading = false;
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = mLayoutManager.findLastVisibleItemPosition(); // 最后可见Item位置
			}
		});

		// 设置分隔线
		RecyclerView.ItemDecoration divider = createDivider();
		// The default createDivider returns null, which means no divider is added.
		if (divider != null) {
			recyclerView.addItemDecoration(divider);
		}

		// 设置无数据显示
		View noDataView = createNoDataView();
		if (noDataView != null) {
			addNoDataView(noDataView);
		}

		// All three panels start hidden, and updateUI later shows one of them.
		hideContent();
		hideNoData();
		hideNetError();
	}

	/**
	 * The click listener that calls this is attached by the view binder.
	 */
	@OnClick(R.id.btn_refresh) void onClickRefresh() {
		mPresenter.reFetch();
	}

	/**
	 * 创建adapter
	 */
	public abstract MySimpleAdapter createAdapter();

	/**
	 * 加载开始
	 */
	protected void loadStart() {
		// The dialog appears only while the list is empty, so loading further pages into a
		// non-empty list shows no dialog.
		if (mCommAdapter != null && mCommAdapter.getBasicItemCount() == 0) {
			showPbDlg();
			hideNetError();
			hideNoData();
		}
	}

	/**
	 * 加载结束
	 */
	protected void loadFinished() {
		// Clearing the flag here lets the scroll listener start the next page.
		isLoading = false;
		hidePbDlg();
		swipeLayout.setRefreshing(false);
	}

	/**
	 * 根据加载状态更新画面
	 * @param state 加载状态
	 */
	public void updateUI(int state) {
		if (state == LOAD_FAILED) {
			// A failure with rows already loaded changes no panel, so the existing list stays
			// visible.
			if (mCommAdapter.getBasicItemCount() == 0) {
				showNetError();
			}
		} else if (state == LOAD_SUCCESS) {
			if (mCommAdapter.getBasicItemCount() == 0) {
				showNoData();
			} else {
				showContent();
			}
		}
	}

	/**
	 * 设置分隔线
	 * @return null-不设置
	 */
	protected RecyclerView.ItemDecoration createDivider() {
		return null;
	}

	/**
	 * 创建缺省显示画面
	 */
	protected View createNoDataView() {
		return null;
	}

	/******************* UI BEGIN *******************/

	/**
	 * 显示进度条
	 */
	private void showPbDlg() {
		if (dlgPb == null) {
			// Created lazily on the first empty-list load and reused after that.
			dlgPb = DialogFactory.getDialog(getActivity(), 0);
		}

		if (!dlgPb.isShowing()) {
			dlgPb.show();
		}
	}

	/**
	 * 隐藏进度条
	 */
	private void hidePbDlg() {
		if (dlgPb != null && dlgPb.isShowing()) {
			dlgPb.dismiss();
		}
	}

	/**
	 * 设置刷新是否有效
	 * @param bEnable 是否有效
	 */
	public void setSwipeRefreshLayoutEnable(boolean bEnable) {
		swipeLayout.setEnabled(bEnable);
	}

	/**
	 * 显示正常显示
	 */
	private void showContent() {
		// Each show method hides the other two panels.
		swipeLayout.setVisibility(View.VISIBLE);
		hideNetError();
		hideNoData();
	}

	/**
	 * 隐藏正常显示
	 */
	private void hideContent() {
		swipeLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示网络出错
	 */
	private void showNetError() {
		vNetError.setVisibility(View.VISIBLE);
		hideContent();
		hideNoData();
	}

	/**
	 * 隐藏网络出错
	 */
	private void hideNetError() {
		vNetError.setVisibility(View.GONE);
	}

	/**
	 * 设置无数据显示
	 * @param noDataView 无数据View
	 */
	protected void addNoDataView(View noDataView) {
		// Any view added earlier is removed, so the frame holds only the newest no-data view.
		vNoData.removeAllViews();
		vNoData.addView(noDataView);
		vNoData.invalidate();
	}

	/**
	 * 显示无数据
	 */
	private void showNoData() {
		vNoData.setVisibility(View.VISIBLE);
		hideContent();
		hideNetError();
	}

	/**
	 * 隐藏无数据
	 */
	private void hideNoData() {
		vNoData.setVisibility(View.GONE);
	}
	/******************* UI END *******************/
}
