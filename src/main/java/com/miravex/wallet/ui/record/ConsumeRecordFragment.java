/*
 * Shows the current user's consumption records in a swipe-refreshable paged list, and opens a
 * detail screen for rows whose purchase status is "A". initPresenter links the presenter, model
 * and this view, then passes the user's customer id and loan account number with fixed query
 * codes. loadData starts the presenter. The presenter's callbacks feed pages into the adapter and
 * switch the screen between its loading, success and failure states. A row click reads the record
 * at that position and forwards its amount, time, instalment description and merchant order id as
 * intent extras.
 */
package com.miravex.wallet.ui.record;

import android.content.Intent;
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
import com.miravex.wallet.net.resp.ConsumeListResponse;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.layout.MySimpleAdapter;
import com.miravex.wallet.view.widget.DividerItemDecoration;

import java.util.List;

public class ConsumeRecordFragment
        extends RecyclerViewBaseFragment<ConsumeRecordModel, ConsumeRecordPresenter>
        implements ConsumeRecordContract.View {

    public final static String TAG = ConsumeRecordFragment.class.getSimpleName();

    /**
     * Kept in a field so the click handler and onSuccess reach the same adapter instance that
     * createAdapter returns.
     */
    private ConsumeRecordListAdapter adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSwipeRefreshLayoutEnable(true);
    }

    @Override
    public String getFragmentName() {
        return "用款";
    }

    @Override
    protected View createNoDataView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_no_data, null, false);
    }

    @Override
    protected RecyclerView.ItemDecoration createDivider() {
        return new DividerItemDecoration(this.getActivity(), LinearLayoutManager.VERTICAL);
    }


    @SuppressWarnings("unchecked")
    @Override
    public MySimpleAdapter<ConsumeRecordModel> createAdapter() {
        adapter = new ConsumeRecordListAdapter(getActivity());
        adapter.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //点击条目的逻辑
                        ConsumeListResponse.ConsumeRecord consumeRecord =
                                (ConsumeListResponse.ConsumeRecord)adapter.getBasicItem(position);
                        // The null check covers positions that hold no basic record. Only status
                        // "A" rows open the detail screen, which matches the arrow that
                        // ConsumeRecordListAdapter shows on those rows.
                        if (consumeRecord != null) {
                            if ("A".equals(consumeRecord.getPurStatus())) {
                                Intent intent =
                                        new Intent(getActivity(), InstalDetailActivity.class);
                                // These extra keys must match the ones read in
                                // InstalDetailActivity.initLocalData. The merchant order id is
                                // what the detail screen uses to request its remaining fields.
                                intent.putExtra("loanAmount", consumeRecord.getPayAmt());
                                intent.putExtra("applyTime", consumeRecord.getPurDateTime());
                                intent.putExtra("repayPlan", consumeRecord.getInstalDesc());
                                intent.putExtra("merchantOrderId", consumeRecord.getMerchantOrderId());
                                startActivity(intent);
                                // Must follow startActivity so the slide-in-from-right animation
                                // applies to this transition.
                                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }
                        }
                    }
                }
        );
        adapter.setOnFooterClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }
                });

        return adapter;
    }

    @Override
    public void initPresenter() {
        // setVM must run before setParams, because the presenter forwards the parameters to the
        // model it received here.
        mPresenter.setVM(mModel, this);
        //获取用戶信息
        User user = UserCenter.getInstance().getUser();
        if (mPresenter != null) {
            String queryType = "1";
            String queryDateType = "0";
            // Query type "1" and date type "0" are fixed codes. The model stores them and reuses
            // them on every page request, including refreshes.
            mPresenter.setParams(user.getCustomerId(), user.getLoanAcctNo(), queryType, queryDateType);
        }
    }

    @Override
    public void loadData() {
        mPresenter.onStart();
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void onSuccess(List<ConsumeListResponse.ConsumeRecord> consumeRecord, int pageNo) {
        // hasMore is read from the model, which the model's mapping step updated from this same
        // response before the list was emitted to the presenter.
        adapter.setList(consumeRecord, pageNo);
        adapter.setHasMore(mModel.isHasMore());
        updateUI(LOAD_SUCCESS);
    }

    @Override
    public void onFailed() {
        updateUI(LOAD_FAILED);
    }

    @Override
    public void requestStart() {
        // Maps the presenter's request lifecycle onto the base fragment's loading indicator. The
        // callback passed to requestDone is not used here.
        loadStart();
    }

    @Override
    public void requestDone(SimpleCallback callback) {
        loadFinished();
    }
}
