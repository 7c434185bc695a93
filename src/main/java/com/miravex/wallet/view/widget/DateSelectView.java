/*
 * Inflates a layout with label, value, start-date and end-date text views and hides its divider.
 * Callers set a date and a term, then call updateDate to render the dates. The start date is the
 * first day of the month after the set date, at 00:00. The end date is the set date plus term
 * days, or the last day of the start month when term is not positive, at 23:59. Taps on the value
 * text go to a callback that receives this view.
 */
package com.miravex.wallet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.util.DateUtils;
import com.miravex.wallet.interfaces.SimpleCallback;

import java.util.Calendar;
import java.util.Date;

public class DateSelectView extends LinearLayout {

    private ImageView ivDivider;

    private TextView tvLabel;
    private TextView tvValue;

    private TextView tvStartDate;
    private TextView tvEndDate;

    private Date mDate;
    private int term;

    public DateSelectView(Context context) {
        super(context);
        init(context);
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_param_date_select_view, this, true);
        ivDivider = (ImageView) findViewById(R.id.iv_divider);
        // Hidden by default; callers can show it through getIvDivider.
        ivDivider.setVisibility(GONE);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvValue = (TextView) findViewById(R.id.tv_value);

        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
    }

    /**
     * The setters don't refresh the display, so this must be called after setDate or setTerm.
     */
    public void updateDate() {
        if (mDate == null) {
            // With no date set, both fields are cleared.
            tvStartDate.setText(null);
            tvEndDate.setText(null);
        } else {
            // 更新起息日
            Calendar calStart = Calendar.getInstance();
            calStart.setTime(mDate);
            // Adding a month first and then setting day 1 gives the first day of the next month.
            // For a date on the 31st, Calendar clamps the day when adding the month, but day 1 is
            // the same result.
            calStart.add(Calendar.MONTH, 1);
            calStart.set(Calendar.DAY_OF_MONTH, 1);
            tvStartDate.setText(DateUtils.dateToStringStyle2_1(calStart.getTime()) + " " + "00:00" + "起");

            // 期限
            Calendar calEnd = Calendar.getInstance();
            calEnd.setTime(calStart.getTime());
            // getActualMaximum gives 28, 29, 30 or 31, depending on that month and year.
            calEnd.set(Calendar.DAY_OF_MONTH, calEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date endDate = null;
            if (term > 0) {
                endDate = new Date();
                // Counts the days from mDate itself, not from the start date. 24L makes the
                // product long: 25 days is 2,160,000,000 ms, which is more than an int can hold.
                endDate.setTime(mDate.getTime() + term * 24L * 60 * 60 * 1000);
            } else {
                endDate = calEnd.getTime();
            }

            // 更新截止日
            tvEndDate.setText(DateUtils.dateToStringStyle2_1(endDate) + " " + "23:59" + "止");
        }
    }

    public TextView getTvLabel() {
        return tvLabel;
    }


    public TextView getTvValue() {
        return tvValue;
    }

    public TextView getTvStartDate() {
        return tvStartDate;
    }

    public TextView getTvEndDate() {
        return tvEndDate;
    }

    public ImageView getIvDivider() {
        return ivDivider;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public void setCallBack(final SimpleCallback callback) {
        // Each call replaces the earlier click listener. The callback gets this view, so it can
        // set the date and then call updateDate.
        tvValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCallback(DateSelectView.this);
            }
        });
    }
}
