/*
 * Paged list of the current user's repayment records. loadData gives the presenter the user's
 * customer id and loan account and then starts it. Results come back through onSuccess, which
 * hands the page and the model's has-more flag to the adapter before marking the load successful,
 * or through onFailed. requestStart and requestDone map onto the base class's loading start and
 * finish.
 */
package com.miravex.wallet.ui.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.miravex.wallet.R;
import com.miravex.wallet.base.RecyclerViewBaseFragment;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.OnItemClickListener;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.RepaymentListResponse;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.layout.MySimpleAdapter;
import com.miravex.wallet.view.widget.DividerItemDecoration;

import java.util.List;

public class TradeRecordFragment extends RecyclerViewBaseFragment<TradeRecordModel, TradeRecordPresenter>
        implements TradeRecordContract.View {

    public static final String TAG = TradeRecordFragment.class.getSimpleName();
    /**
     * Kept here as well as returned from createAdapter, so onSuccess can feed pages to it.
     */
    private TradeRecordListAdapter adapter;

    /**
     * The arguments start as an empty bundle; no options are passed in.
     */
    public static TradeRecordFragment newInstance() {
        Bundle arguments = new Bundle();
        TradeRecordFragment fragment = new TradeRecordFragment();
        fragment.setArguments(arguments);
        return fragment;

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setSwipeRefreshLayoutEnable(true);
    }


    @Override
    public String getFragmentName() {
        return "还款";
    }

    @Override
    protected View createNoDataView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_no_data, null,
                false);
    }

    @Override
    protected RecyclerView.ItemDecoration createDivider() {
        return new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
    }

    @Override
    public MySimpleAdapter<TradeRecordModel> createAdapter() {
        adapter = new TradeRecordListAdapter(getActivity());
        adapter.setOnFooterClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        return adapter;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    // Passes the current user's customer id and loan account to the presenter, then starts fetching.
    @Override
    public void loadData() {

        // The user from UserCenter is used without a null check, so loadData must run only while a
        // user is present.
        User user = UserCenter.getInstance().getUser();
        if (mPresenter != null) {
            mPresenter.setParams(user.getCustomerId(),
                    user.getLoanAcctNo());
        }
        // onStart calls reFetch, so each loadData fetches again with the parameters just set.
        mPresenter.onStart(); // start refresh
    }

    @Override
    public void onSuccess(List<RepaymentListResponse.RepaymentRecord> data, int pageIndex) {
        adapter.setList(data, pageIndex);
        adapter.setHasMore(mModel.isHasMore());
        // inform the UI
        updateUI(LOAD_SUCCESS);


    }

    @Override
    public void onFailed() {

        updateUI(LOAD_FAILED);

    }

    @Override
    public void showMsg(String mess) {

    }


    @Override
    public void requestStart() {
        // Both request callbacks only toggle the base class's loading state; the callback passed
        // to requestDone is not used.
        loadStart();
    }

    @Override
    public void requestDone(SimpleCallback callback) {
        loadFinished();

    }

}
