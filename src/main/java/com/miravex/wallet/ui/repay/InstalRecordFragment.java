/*
 * Shows the instalment records of one bill month in a refreshable list. The month comes from the
 * arguments bundle built by newInstance. loadData pairs it with the current user's customer id and
 * loan account, hands all three to the presenter and starts loading. The presenter calls back
 * requestStart, then onSuccess or onFailed, then requestDone; this fragment maps these to the base
 * class's loading states and to the adapter's list.
 */
package com.miravex.wallet.ui.repay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;

import com.miravex.wallet.R;
import com.miravex.wallet.base.RecyclerViewBaseFragment;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.CurrentBillDetailResponse;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.layout.MySimpleAdapter;
import com.miravex.wallet.view.widget.DividerItemDecoration;

import java.util.List;

public class InstalRecordFragment extends RecyclerViewBaseFragment<InstalRecordModel, InstalRecordPresenter> implements InstalRecordContract.View {
    public static final String TAG = InstalRecordFragment.class.getSimpleName();
    @BindString(R.string.title_trade_records)
    String mTitle;

    private InstalRecordListAdapter adapter;

    private String mBillMonth;

    /**
     * Stores the month under the "billMonth" key that initViews reads back, so the value survives
     * fragment recreation along with the arguments bundle.
     */
    public static InstalRecordFragment newInstance(String billMonth) {
        Bundle bundle = new Bundle();
        bundle.putString("billMonth", billMonth);
        InstalRecordFragment fragment = new InstalRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSwipeRefreshLayoutEnable(true);
        Bundle bundle = getArguments();
        mBillMonth = bundle.getString("billMonth");
    }

    @Override
    public String getFragmentName() {
        return mTitle;
    }

    @Override
    protected View createNoDataView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_no_data, null, false);
    }

    @Override
    protected RecyclerView.ItemDecoration createDivider() {
        return new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
    }

    /**
     * Kept in a field because onSuccess pushes each page straight into it.
     */
    @Override
    public MySimpleAdapter<InstalRecordModel> createAdapter() {
        adapter = new InstalRecordListAdapter(getActivity());
        return adapter;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this fragment's model and view; it has to run before loadData,
        // whose setParams goes through the presenter into the model.
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void loadData() {
        // The user is read again on every load, so parameters always come from whoever is current
        // at refresh time.
        User user = UserCenter.getInstance().getUser();
        if(mPresenter != null){
            mPresenter.setParams(user.getCustomerId(), user.getLoanAcctNo(), mBillMonth);
        }
        mPresenter.onStart();
    }

    @Override
    public void onSuccess(List<CurrentBillDetailResponse.InstalRecord> instalRecords, int pageIndex) {
        adapter.setList(instalRecords, pageIndex);
        updateUI(LOAD_SUCCESS);
    }

    @Override
    public void onFailed() {
        updateUI(LOAD_FAILED);
    }


    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void requestStart() {
        loadStart();
    }

    @Override
    public void requestDone(SimpleCallback callback) {
        loadFinished();
    }
}
