/*
 * Binds repayment records into RecyclerView rows and adds one footer row at the end whose text
 * depends on whether more pages exist. The MySimpleAdapter hooks create and fill the rows, and
 * useFooter turns the footer on. Row clicks go to the inherited item listener. Footer clicks go to
 * a separate listener that is always given position 0.
 */
package com.miravex.wallet.ui.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.interfaces.OnItemClickListener;
import com.miravex.wallet.net.resp.RepaymentListResponse;
import com.miravex.wallet.view.layout.MySimpleAdapter;

public class TradeRecordListAdapter extends MySimpleAdapter {

    /**
     * Receives footer clicks only; while it is null, tapping the footer does nothing.
     */
    private OnItemClickListener mOnFooterClickListener;
    protected Context mContext;

    public void setOnFooterClickListener(OnItemClickListener onFooterClickListener) {
        this.mOnFooterClickListener = onFooterClickListener;
    }

    public TradeRecordListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View recordView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_trade_record_item, parent, false);
        return new TradeRecordViewHolder(recordView);
    }


    @Override
    public void onBindBasicItemView(final RecyclerView.ViewHolder holder, int position) {
        final TradeRecordViewHolder tmpHolder = (TradeRecordViewHolder) holder;
        // Rows whose item is null skip the text updates, so a recycled holder keeps the values
        // from its previous record.
        RepaymentListResponse.RepaymentRecord record = (RepaymentListResponse.RepaymentRecord) getBasicItem(position);
        if (record != null) {
            tmpHolder.tvRecordTitle.setText(record.getPayType());
            tmpHolder.tvRecordTime.setText(record.getPurDateTime());
            // The record's payAmt goes through NumUtils.fenToYuan2d and is then placed into the
            // default_money_format string.
            tmpHolder.tvRecordAmount.setText(mContext.getString(R.string.default_money_format, NumUtils.fenToYuan2d(record.getPayAmt())));
            // Repayment rows never show a status, and they all use the same repay icon.
            tmpHolder.tvRecordStatus.setVisibility(View.GONE);
            tmpHolder.mImageViewLogo.setImageResource(R.drawable.ic_trade_record_repay);
        }

        // The click handler is attached only if an item listener exists when the row is bound;
        // setting one later affects only rows bound after that.
        if (getOnItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it still matches the row after the list moves items around.
                    int pos = tmpHolder.getLayoutPosition();
                    getOnItemClickListener().onItemClick(tmpHolder.itemView, pos);
                    // Every row is rebound after the callback, so changes made in the listener
                    // show on screen.
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public boolean useFooter() {
        // Returning true makes the base adapter add the footer row after the records.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_footer_text, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterView(final RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder tmpHolder = (FooterViewHolder) holder;
        // The footer text is chosen from the inherited isHasMore flag on each bind, so it changes
        // when a last page arrives.
        if (isHasMore()) {
            tmpHolder.mTextViewFooterText.setText("上拉加载更多");
        } else {
            tmpHolder.mTextViewFooterText.setText("我是有底线的");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFooterClickListener != null) {
                    mOnFooterClickListener.onItemClick(v, 0);
                }
            }
        });

    }


    /**
     * Looks up its single text view directly instead of through a generated binder.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewFooterText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mTextViewFooterText = (TextView) itemView.findViewById(R.id.txt_footer_text);
        }
    }


}
