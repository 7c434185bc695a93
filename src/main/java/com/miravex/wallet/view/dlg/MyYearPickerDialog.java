/*
 * Shows a dialog with a single wheel of years between a start and an end date, and reports the
 * chosen date through OnConfirmListener. The constructor records the current date and the year
 * bounds. onCreate loads the shared date layout, hides the month and day wheels, builds a
 * descending year list and binds it to the wheel through CalendarTextAdapter. Wheel changes update
 * currentYear and call onYearChanged, a hook that subclasses such as MyMonthPickerDialog use to
 * redraw their own wheels. Confirm sends currentYear, currentMonth and currentDay; month and day
 * keep the constructor's values unless a subclass changes them.
 */
package com.miravex.wallet.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.view.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.miravex.wallet.view.wheel.widget.views.OnWheelChangedListener;
import com.miravex.wallet.view.wheel.widget.views.OnWheelScrollListener;
import com.miravex.wallet.view.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class MyYearPickerDialog extends Dialog implements View.OnClickListener{
    private ArrayList<Integer> arrYears = new ArrayList<Integer>();
    /**
     * The selection fields are protected so subclass wheels can read and write what onClick
     * reports. The month is 1-based.
     */
    protected int currentYear = 1949;
    protected int currentMonth = 1;
    protected int currentDay = 1;
    private static final int YEAR_MIN=1949;
    private int minYear = YEAR_MIN;
    /**
     * The default upper bound is 100 years past the year at construction. The lower default is
     * YEAR_MIN.
     */
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR)+100;
    protected int maxTextSize = 24;
    protected int minTextSize = 14;
    
    private WheelView wvYear;
    private CalendarTextAdapter mYearAdapter;
    private TextView btnSure, btnCancel;
    private TextView tvPrompt;
    protected Context mContext;
    private String prompt;
    public MyYearPickerDialog(Context context, String prompt, Calendar curDate, Calendar startDate, Calendar endDate) {
        super(context, R.style.DatePickerDialog);
        this.mContext = context;
        this.prompt = prompt;
        if(curDate==null){
            // A null date falls back to the current date.
            curDate = Calendar.getInstance();
        }
        currentYear = curDate.get(Calendar.YEAR);
        // Stored 1-based, so January is 1, unlike Calendar.MONTH.
        currentMonth = curDate.get(Calendar.MONTH)+1;
        currentDay = curDate.get(Calendar.DAY_OF_MONTH);
        if(startDate!=null){
            minYear = startDate.get(Calendar.YEAR);
        }
        if(endDate!=null){
            maxYear = endDate.get(Calendar.YEAR);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds all three wheels. This class hides month and day, and a subclass may
        // show them again after calling super.onCreate.
        setContentView(R.layout.dialog_date_picker);
        wvYear = (WheelView) findViewById(R.id.wv_birth_year);
        findViewById(R.id.wv_birth_month).setVisibility(View.GONE);
        findViewById(R.id.wv_birth_day).setVisibility(View.GONE);

        btnCancel = (TextView) findViewById(R.id.btn_myinfo_cancel);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        tvPrompt.setText(prompt);
        btnSure = (TextView) findViewById(R.id.btn_myinfo_sure);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // initYears must run before setUpYearView, because the adapter and the index lookups read
        // arrYears.
        initYears();
        setUpYearView();
    }
    
    public void initYears(){
        int minYear = getMinYear();
        int maxYear = getMaxYear();
        // When the start year is not below the end year, the list holds only minYear.
        if(minYear >= maxYear){
            arrYears.add(minYear);
        }else {
            // Years run from newest to oldest, so index 0 is maxYear, and getYearIndex relies on
            // this order. Items are appended to arrYears without clearing it first.
            for(int i = maxYear ; i >= minYear; i--){
                arrYears.add(i);
            }
        }
    }
    
    public int getYearIndex(int year){
        int index = 0;
        int ymin = getMinYear();
        int ymax = getMaxYear();
        // The index is the distance from the top year: a max of 2030 and a year of 2025 give 5. A
        // year out of range maps to 0, the top year.
        if(year<=ymax && year>=ymin){
            index = ymax - year;
        }else {
            index = 0;
        }
        return index;
    }
    
    private void setUpYearView(){
        mYearAdapter = new CalendarTextAdapter(mContext, arrYears, getYearIndex(currentYear), maxTextSize, minTextSize, "年");
        wvYear.setVisibleItems(5);
        wvYear.setViewAdapter(mYearAdapter);
        wvYear.setCurrentItem(getYearIndex(currentYear));
        // A year out of the bounds takes the year the wheel shows.
        currentYear = mYearAdapter.getItemValue(getYearIndex(currentYear));

        // Listeners are added after setCurrentItem, so the initial selection does not call
        // onYearChanged before a subclass has looked up its own wheels.
        wvYear.addChangingListener(new OnWheelChangedListener() {
            
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String curriteItemText = (String)mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(curriteItemText, mYearAdapter);
                // The year is read from the adapter list rather than computed from the index.
                currentYear = mYearAdapter.getItemValue(wheel.getCurrentItem());
                onYearChanged();
            }
        });
        
        wvYear.addScrollingListener(new OnWheelScrollListener() {
            
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String curriteItemText = (String)mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(curriteItemText, mYearAdapter);
            }
        });
    }
    
    /**
     * Hook called after each year wheel change, with currentYear already updated. It is empty
     * here.
     */
    public void onYearChanged(){
    }

    public int getMinYear() {
        return minYear;
    }

    /**
     * The bound setters feed initYears and getYearIndex, so they reach the wheel only if called
     * before onCreate.
     */
    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_myinfo_sure:
            // The listener is told before dismiss. Without a listener, confirm just closes the
            // dialog.
            if(onConfirmListener!=null){
                onConfirmListener.onConfirmClick(currentYear, currentMonth, currentDay);
            }
            dismiss();
            break;

        case R.id.btn_myinfo_cancel:
            dismiss();
            break;
            
        default:
            break;
        }
    }
    
    /**
     * Enlarges each cached item view whose text equals the selected text, such as "2025年", and
     * shrinks all the others. The unit suffix is part of the comparison, so the text must come
     * from getItemText of the same adapter.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTextViews();
        int size = arrayList.size();
        TextView textvew = null;
        for (int i = 0; i < size; i++) {
            textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }
    
    public interface OnConfirmListener{
        /**
         * month arrives 1-based and day as Calendar.DAY_OF_MONTH.
         */
        public void onConfirmClick(int year, int month, int day);
    }
    
    private OnConfirmListener onConfirmListener;

    public void setConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Shows each Integer of the given list followed by the unit suffix. It keeps a reference to
     * that list, not a copy, so later edits to the list show through.
     */
    protected class CalendarTextAdapter extends AbstractWheelTextAdapter {
        private String unit;
        ArrayList<Integer> list;

        protected CalendarTextAdapter(Context context, ArrayList<Integer> list, int currentItem, int maxsize, int minsize, String unit) {
             // Item views are inflated from item_birth_year, and their text goes into the
             // tempValue view set just below.
             super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
             this.list = list;
             this.unit = unit;
             setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return String.valueOf(list.get(index))+unit;
        }
        
        /**
         * Returns the bare number without the suffix. The index must lie within the list.
         */
        public int getItemValue(int index){
            return list.get(index);
        }
    }
}
