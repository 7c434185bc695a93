/*
 * Renders instalment records as list rows. Each row shows the record's date, its amount converted
 * from fen to yuan and put into the money format string, and its term text. A row gets a click
 * handler only when the base adapter has an item click listener set.
 */
package com.miravex.wallet.ui.repay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miravex.wallet.R;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.net.resp.CurrentBillDetailResponse;
import com.miravex.wallet.view.layout.MySimpleAdapter;

public class InstalRecordListAdapter extends MySimpleAdapter {
    private Context mContext;

    public InstalRecordListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_instal_record_item, parent, false);
        return new InstalRecordViewHolder(baseView);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final InstalRecordViewHolder tmpHolder = (InstalRecordViewHolder) holder;
        // The base adapter holds items untyped, so each one is cast back to an instalment record;
        // a null item leaves whatever text the recycled row already had.
        CurrentBillDetailResponse.InstalRecord item = (CurrentBillDetailResponse.InstalRecord) getBasicItem(position);
        if (item != null) {
            tmpHolder.tvRecordTime.setText(item.getInsiDate());
            tmpHolder.tvRecordAmount.setText(mContext.getString(R.string.default_money_format, NumUtils.fenToYuan2d(item.getInstalAccount())));
            tmpHolder.tvRecordStatus.setText(item.getInsdTerm());
        }

        if (getOnItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, not captured at bind
                    // time, so it still matches if rows have moved; the full refresh afterwards
                    // redraws every row.
                    int pos = tmpHolder.getLayoutPosition();
                    getOnItemClickListener().onItemClick(tmpHolder.itemView, pos);
                    InstalRecordListAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
