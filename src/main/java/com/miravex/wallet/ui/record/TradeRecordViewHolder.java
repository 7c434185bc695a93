/*
 * Holds the six views of one trade record row. The constructor fills the annotated fields through
 * ButterKnife.bind, matching each layout id to its field, before the adapter reads them. The
 * fields are package-private so the generated binder and the adapter in this package can set and
 * read them.
 */
package com.miravex.wallet.ui.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravex.wallet.R;

public class TradeRecordViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_logo)
    ImageView mImageViewLogo;
    @BindView(R.id.txt_record_title)
    TextView tvRecordTitle;
    @BindView(R.id.txt_record_time)
    TextView tvRecordTime;
    @BindView(R.id.txt_record_amount)
    TextView tvRecordAmount;
    @BindView(R.id.txt_record_status)
    TextView tvRecordStatus;
    @BindView(R.id.img_arrow)
    ImageView mImageViewArrow;

    public TradeRecordViewHolder(View itemView) {
        super(itemView);
        // Binding happens once, when the holder is created, so recycled holders keep the same view
        // references.
        ButterKnife.bind(this, itemView);
    }
}
