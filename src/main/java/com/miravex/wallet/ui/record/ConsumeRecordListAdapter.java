/*
 * Binds consumption records into the shared trade record row. Each row shows the status
 * description as its title, the purchase time, the amount formatted through the money string, an
 * optional instalment description in a fixed orange, and a logo chosen by purchase status. Each
 * row's click is forwarded to the adapter's item click listener, using the holder's position at
 * click time.
 */
package com.miravex.wallet.ui.record;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.miravex.wallet.R;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.net.resp.ConsumeListResponse;

public class ConsumeRecordListAdapter extends TradeRecordListAdapter {

    public ConsumeRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        TradeRecordViewHolder tmpHolder = (TradeRecordViewHolder)holder;
        ConsumeListResponse.ConsumeRecord item = (ConsumeListResponse.ConsumeRecord) getBasicItem(position);

        if (item != null) {
            tmpHolder.tvRecordTitle.setText(item.getPurStatusDesc());
            tmpHolder.tvRecordTime.setText(item.getPurDateTime());
            // The raw amount goes through NumUtils.fenToYuan2d before it is placed into the
            // default_money_format string resource.
            tmpHolder.tvRecordAmount.setText(mContext.getString(R.string.default_money_format, NumUtils.fenToYuan2d(item.getPayAmt())));
            String instalDesc = item.getInstalDesc();
            if (TextUtils.isEmpty(instalDesc)) {
                // INVISIBLE rather than GONE keeps the status view's space in the row when there
                // is no instalment description.
                tmpHolder.tvRecordStatus.setVisibility(View.INVISIBLE);
            } else {
                tmpHolder.tvRecordStatus.setVisibility(View.VISIBLE);
                tmpHolder.tvRecordStatus.setText(instalDesc);
            }
            tmpHolder.tvRecordStatus.setTextColor(Color.parseColor("#F5A623"));

            // The arrow is hidden first because holders are recycled and may still show it from an
            // earlier "A" row.
            String purStatus = item.getPurStatus();
            // Only status "A" has a detail screen, so only its row shows the arrow.
            tmpHolder.mImageViewArrow.setVisibility(View.GONE);
            if ("A".equals(purStatus)) {
                tmpHolder.mImageViewLogo.setImageResource(R.drawable.ic_trade_record_cash);
                tmpHolder.mImageViewArrow.setVisibility(View.VISIBLE);
            } else if ("B".equals(purStatus)) {
                tmpHolder.mImageViewLogo.setImageResource(R.drawable.ic_trade_record_loan);
            } else if ("C".equals(purStatus)) {
                tmpHolder.mImageViewLogo.setImageResource(R.drawable.ic_trade_record_product);
            }
        }


        // The click handler is attached only when a listener exists, since the handler calls it
        // directly.
        if (getOnItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // click maps to the row's current place even after items shift.
                    int pos = tmpHolder.getLayoutPosition();
                    getOnItemClickListener().onItemClick(tmpHolder.itemView, pos);
                    // Rebinds every row after the listener runs.
                    notifyDataSetChanged();
                }
            });
        }
    }

}
