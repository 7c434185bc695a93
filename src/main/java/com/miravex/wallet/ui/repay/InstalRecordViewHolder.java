/*
 * Holds the time, amount and status text views of one instalment-record row; they are bound from
 * the item view at construction so the adapter can fill them on each bind.
 */
package com.miravex.wallet.ui.repay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravex.wallet.R;

public class InstalRecordViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_instal_record_time)
    TextView tvRecordTime;
    @BindView(R.id.txt_instal_record_amount)
    TextView tvRecordAmount;
    @BindView(R.id.txt_instal_record_status)
    TextView tvRecordStatus;


    public InstalRecordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
