/*
 * Builds the rows of a plan-parameter form from PlanParameter data. A single instance, created
 * eagerly, holds the application context and a LayoutInflater. Each create method builds a row,
 * tags its value TextView with optionId, sets the label from the parameter name and shows the
 * value name at index answerId when that index exists. The text-select and date rows also take a
 * caller callback; the text-select row calls it on click with the clicked view and the value list.
 */
package com.miravex.wallet.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.bean.MyParameter;
import com.miravex.wallet.bean.PlanParameter;
import com.miravex.wallet.bean.PlanParameterValue;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.view.widget.DateSelectView;

import java.util.Calendar;
import java.util.List;

public class WidgetFactory {

    /**
     * Created at class load, so MyApplication.getInstance() must already return the application
     * the first time WidgetFactory is used.
     */
    private static WidgetFactory mInstance = new WidgetFactory();

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private WidgetFactory() {
        // Holds the application context rather than an activity context, so the singleton is not
        // tied to any one screen.
        mContext = MyApplication.getInstance().getApplicationContext();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static WidgetFactory getInstance() {
        return mInstance;
    }

    private void setUpLabel(PlanParameter planParameter, TextView tvLabel) {
        MyParameter mp = planParameter.getParameter();
        if (mp != null) {
            tvLabel.setText(mp.getParamName());
        }
    }

    private void setUpTvValue(PlanParameter planParameter, TextView tvValue, int answerId, final SimpleCallback callback) {
        final List<PlanParameterValue> list = planParameter.getPlanParameterValues();
        // Bounds check: with three values, answerId 0 to 2 shows a name, and 3 or more leaves the
        // text unchanged.
        if (list != null && list.size() > answerId) {
            String value = list.get(answerId).getParameterName();
            tvValue.setText(value);
        }
        // The listener is installed even when callback is null; a click then does nothing, and a
        // null list is passed through as is.
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onCallback(v, list);
            }
        });
    }

    public View createTextView(PlanParameter planParameter, int optionId, int answerId) {
        View v = mLayoutInflater.inflate(R.layout.view_param_text_view, null);
        v.findViewById(R.id.iv_divider).setVisibility(View.GONE);
        TextView tvLabel = (TextView) v.findViewById(R.id.tv_label);
        TextView tvValue = (TextView) v.findViewById(R.id.tv_value);
        // Stores optionId as an Integer tag; the other two create methods autobox the same value.
        tvValue.setTag(Integer.valueOf(optionId));
        setUpLabel(planParameter, tvLabel);
        // A null callback makes this row display-only, because its clicks reach no handler.
        setUpTvValue(planParameter, tvValue, answerId, null);
        return v;
    }

    public View createTextSelectView(PlanParameter planParameter, int optionId, int answerId, SimpleCallback callback) {
        View v = mLayoutInflater.inflate(R.layout.view_param_text_select_view, null);
        v.findViewById(R.id.iv_divider).setVisibility(View.GONE);
        TextView tvLabel = (TextView) v.findViewById(R.id.tv_label);
        TextView tvValue = (TextView) v.findViewById(R.id.tv_value);
        tvValue.setTag(optionId);
        setUpLabel(planParameter, tvLabel);
        setUpTvValue(planParameter, tvValue, answerId, callback);
        return v;
    }

    public DateSelectView createDateSelectView(PlanParameter planParameter, int optionId, final int answerId, SimpleCallback callback) {
        DateSelectView dsv = new DateSelectView(mContext);
        TextView tvLabel = dsv.getTvLabel();
        TextView tvValue = dsv.getTvValue();
        tvValue.setTag(optionId);
        setUpLabel(planParameter, tvLabel);
        List<PlanParameterValue> list = planParameter.getPlanParameterValues();
        if (list != null && list.size() > answerId) {
            String name = list.get(answerId).getParameterName();
            tvValue.setText(name);

            // The picker's date is set to the current time, not taken from the displayed value
            // name.
            Calendar calendar = Calendar.getInstance();
            dsv.setDate(calendar.getTime());
            dsv.updateDate();
        }
        // Passed to DateSelectView as given, including null.
        dsv.setCallBack(callback);
        return dsv;
    }

}
