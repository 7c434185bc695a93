/*
 * Adds a month wheel to the year picker. The months it offers depend on the selected year and on
 * the start and end dates. The constructor turns those dates into month bounds. onCreate lets the
 * parent build the year wheel, then shows and fills the month wheel. Each year change rebuilds the
 * month list through the onYearChanged hook. The selection lives in the inherited currentYear and
 * currentMonth fields, and the parent reports them through its confirm listener.
 */
package com.miravex.wallet.view.dlg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.miravex.wallet.R;
import com.miravex.wallet.view.wheel.widget.views.OnWheelChangedListener;
import com.miravex.wallet.view.wheel.widget.views.OnWheelScrollListener;
import com.miravex.wallet.view.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class MyMonthPickerDialog extends MyYearPickerDialog{
    private WheelView wvMonth;
    private CalendarTextAdapter mMonthAdapter;
    private ArrayList<Integer> arrMonths = new ArrayList<Integer>();
    /**
     * Bounds are 1-based months. They only limit the first and last year of the range, as
     * initMonths shows.
     */
    private int minMonth = 1;
    private int maxMonth = 12;
    
    public MyMonthPickerDialog(Context context, String prompt, Calendar curDate,  Calendar startDate, Calendar endDate) {
        super(context, prompt, curDate, startDate, endDate);
        if(startDate!=null){
            // Calendar.MONTH is 0-based, so a March start date gives 2 + 1 = 3.
            minMonth = startDate.get(Calendar.MONTH) + 1;
        }
        if(endDate!=null){
            maxMonth = endDate.get(Calendar.MONTH) + 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wvMonth = (WheelView) findViewById(R.id.wv_birth_month);
        wvMonth.setVisibility(View.VISIBLE);
        // Runs after super.onCreate has set the content view and clamped currentYear, so the month
        // wheel exists and the year is already inside the range.
        initMonths(currentYear);
        setUpMonthView();
    }
    
    public int getMonthIndex(int month){
        int index = 0;
        final int size = arrMonths.size();
        // Returns arrMonths.size() when the month is absent, which setUpMonthView checks for. The
        // != compares an int with an Integer, so the Integer is unboxed.
        for(index = 0; index < size && month!=arrMonths.get(index); index++){
        }
        return index;
    }
    
    public void initMonths(int year){
        int start = 1;
        int end = 12;
        int maxYear = getMaxYear();
        int minYear = getMinYear();
        // Example with a start of March 2020 and an end of August 2022: 2020 gives 3..12, 2021
        // gives 1..12 and 2022 gives 1..8. If both dates fall in 2022, the list is 3..8.
        if(maxYear==minYear && year == maxYear){
            start = minMonth;
            end = maxMonth;
        }
        else if(year == maxYear){
            end = maxMonth;
        }
        else if (year == minYear) {
            start = minMonth;
        }

        // Cleared and refilled in place, so arrMonths stays the same list object the adapters were
        // given.
        arrMonths.clear();
        for(int i=start; i<=end; i++){
            arrMonths.add(i);
        }
    }
    
    /**
     * Builds a new adapter for the current arrMonths. The first call also adds the change listener
     * and scroll listener to the wheel; they read the adapter of the latest call.
     */
    private void setUpMonthView(){
        boolean first = mMonthAdapter == null;
        int currentItem = getMonthIndex(currentMonth);
        // Example: currentMonth 2 with months 3..12 gives index 10, so the wheel takes index 0
        // (March). currentMonth 10 with months 1..8 gives index 8, so it takes index 7 (August).
        if (currentItem == arrMonths.size() && !arrMonths.isEmpty()) {
            // A month this year does not offer moves to the nearest one it does.
            currentItem = currentMonth < arrMonths.get(0) ? 0 : currentItem - 1;
            currentMonth = arrMonths.get(currentItem);
        }
        mMonthAdapter = new CalendarTextAdapter(mContext, arrMonths, currentItem, maxTextSize, minTextSize, "月");
        wvMonth.setVisibleItems(5);
        wvMonth.setViewAdapter(mMonthAdapter);
        wvMonth.setCurrentItem(currentItem);

        // Adding the listeners on every rebuild would stack one more pair for each year change.
        if (first) {
            wvMonth.addChangingListener(new OnWheelChangedListener() {
            
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    String currentText = (String)mMonthAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText,mMonthAdapter);
                    // The month is read from the adapter list rather than from the wheel index,
                    // because the list may start above 1.
                    currentMonth = mMonthAdapter.getItemValue(wheel.getCurrentItem());
                    onMonthChanged();
                }
            });
            wvMonth.addScrollingListener(new OnWheelScrollListener() {
            
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }
            
                @Override
                public void onScrollingFinished(WheelView wheel) {
                    String currentText = (String)mMonthAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mMonthAdapter);
                }
            });
        }
    }
    
    @Override
    public void onYearChanged(){
        initMonths(currentYear);
        // A new year always starts at its first offered month, so the clamp in setUpMonthView
        // finds the month present.
        currentMonth = arrMonths.get(0);
        setUpMonthView();
    }
    
    /**
     * Called after each month wheel change, once currentMonth is updated. It is empty here so
     * subclasses can override it.
     */
    public void onMonthChanged(){
    }
    
    public int getMinMonth() {
        return minMonth;
    }

    /**
     * Takes effect only at the next initMonths call, which happens in onCreate or on a year
     * change.
     */
    public void setMinMonth(int minMonth) {
        this.minMonth = minMonth;
    }

    public int getMaxMonth() {
        return maxMonth;
    }

    public void setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
    }
}
