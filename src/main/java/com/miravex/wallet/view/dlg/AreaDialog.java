/*
 * Shows a dialog with two or three linked wheels for picking a province, a city and, optionally, a
 * county, and reports the pick to a listener. The constructors copy the province list and find the
 * preselected province by its code. onCreate then fills each wheel in turn, with each level's list
 * taken from the item currently chosen one level up. Turning an upper wheel rebuilds every wheel
 * below it, keeping the earlier choice when its code is found and otherwise falling back to the
 * first entry. The cur* fields hold the shared selection that the listeners update and the confirm
 * button hands out.
 */
package com.miravex.wallet.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.bean.City;
import com.miravex.wallet.bean.County;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.view.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.miravex.wallet.view.wheel.widget.views.OnWheelChangedListener;
import com.miravex.wallet.view.wheel.widget.views.OnWheelScrollListener;
import com.miravex.wallet.view.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AreaDialog extends Dialog implements View.OnClickListener {
    private ArrayList<Province> provinces = new ArrayList<>();
    private ArrayList<City> cities = new ArrayList<>();
    private ArrayList<County> counties = new ArrayList<>();
    private WheelView wvProvince;
    private WheelView wvCity;
    private WheelView wvCounty;
    /**
     * Both sizes are passed to every adapter and reused by setTextViewSize, so the item sizes set
     * by the adapters and by the highlight code stay the same.
     */
    private int maxTextSize = 18;
    private int minTextSize = 14;
    private TextView btnCancel;
    private TextView tvPrompt;
    private TextView btnSure;
    private String prompt;
    private Context context;
    private boolean showCounty;
    /**
     * Before onCreate, curProvince, curCity and curCounty are the preselected items used as search
     * keys. Afterwards they hold the items the wheels currently show.
     */
    private Province curProvince;
    private int curProvinceIndex;
    private int curCityIndex;
    private int curCountyIndex;
    private City curCity;
    private County curCounty;
    private OnAreaListener onAreaListener;

    private AreaSelectAdapter<Province> mProvinceAdapter;
    private AreaSelectAdapter<City> mCityAdapter;
    private AreaSelectAdapter<County> mCountyAdapter;

    public void setAreaListener(OnAreaListener onAreaListener) {
        this.onAreaListener = onAreaListener;
    }

    /**
     * The preselection is stored before initProvinces runs, because initProvinces reads
     * curProvince to find its index. In this form showCounty stays false and curCounty stays null,
     * so only the province and city wheels are filled.
     */
    public AreaDialog(Context context, ArrayList<Province> provinces, Province curProvince, City curCity) {
        super(context, R.style.DatePickerDialog);
        this.context = context;
        this.curProvince = curProvince;
        this.curCity = curCity;
        initProvinces(provinces);
    }

    public AreaDialog(Context context, String prompt, ArrayList<Province> provinces, Province curProvince, City curCity) {
        this(context, provinces, curProvince, curCity);
        this.prompt = prompt;
    }

    /**
     * Only this constructor turns on the county wheel. Setting curCounty after the chained call is
     * enough, because counties are first searched in onCreate.
     */
    public AreaDialog(Context context, String prompt, ArrayList<Province> provinces, Province curProvince, City curCity, County curCounty) {
        this(context, provinces, curProvince, curCity);
        this.prompt = prompt;
        this.curCounty = curCounty;
        this.showCounty = true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_picker);
        wvProvince = (WheelView) findViewById(R.id.wv_province);
        wvCity = (WheelView) findViewById(R.id.wv_city);
        wvCounty = (WheelView) findViewById(R.id.wv_county);
        btnCancel = (TextView) findViewById(R.id.btn_area_cancel);
        tvPrompt = (TextView) findViewById(R.id.tv_area_prompt);
        btnSure = (TextView) findViewById(R.id.btn_area_sure);
        // initData runs before addListener because the listeners read the adapters that initData
        // creates.
        initData();
        addListener();
    }

    private void initData() {
        tvPrompt.setText(prompt);
        mProvinceAdapter = new AreaSelectAdapter<Province>(context, provinces, curProvinceIndex, maxTextSize, minTextSize);
        wvProvince.setViewAdapter(mProvinceAdapter);
        wvProvince.setCurrentItem(curProvinceIndex);
        // getData returns null when the index is outside the list, so an empty province list
        // leaves curProvince null and the city and county wheels without adapters.
        curProvince = mProvinceAdapter.getData(curProvinceIndex);
        if (curProvince != null) {
            initCities(curProvince);
            mCityAdapter = new AreaSelectAdapter<City>(context, cities, curCityIndex, maxTextSize, minTextSize);
            wvCity.setViewAdapter(mCityAdapter);
            wvCity.setCurrentItem(curCityIndex);
            // Storing the shown item in curCity makes it the key that initCities matches when the
            // province changes later.
            curCity = mCityAdapter.getData(curCityIndex);
            if (showCounty) {
                wvCounty.setVisibility(View.VISIBLE);
                if (curCity != null) {
                    initCounties(curCity);
                    mCountyAdapter = new AreaSelectAdapter<County>(context, counties, curCountyIndex, maxTextSize, minTextSize);
                    wvCounty.setViewAdapter(mCountyAdapter);
                    wvCounty.setCurrentItem(curCountyIndex);
                    curCounty = mCountyAdapter.getData(curCountyIndex);
                }
            }

        }
    }

    private void addListener() {
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Order matters here. The new province is read first, then initCities resets
                // curCityIndex and searches it, and only then is the city adapter built with that
                // index as its current item.
                curProvinceIndex = wheel.getCurrentItem();
                String currentText = (String) mProvinceAdapter.getItemText(curProvinceIndex);
                setTextViewSize(currentText, mProvinceAdapter.getTextViews());
                curProvince = mProvinceAdapter.getData(curProvinceIndex);
                // For example, if the city picked before is not among the new province's cities,
                // curCityIndex stays 0 and the first city is shown.
                initCities(curProvince);
                mCityAdapter = new AreaSelectAdapter<City>(context, cities, curCityIndex, maxTextSize, minTextSize);
                wvCity.setViewAdapter(mCityAdapter);
                wvCity.setCurrentItem(curCityIndex);
                curCity = mCityAdapter.getData(curCityIndex);
                if (showCounty) {
                    wvCounty.setVisibility(View.VISIBLE);
                    // curCity is null here when the new province has no cities. initCounties then
                    // leaves the county list empty, and curCounty becomes null.
                    initCounties(curCity);
                    mCountyAdapter = new AreaSelectAdapter<County>(context, counties, curCountyIndex, maxTextSize, minTextSize);
                    wvCounty.setViewAdapter(mCountyAdapter);
                    wvCounty.setCurrentItem(curCountyIndex);
                    curCounty = mCountyAdapter.getData(curCountyIndex);
                }
            }
        });
        wvProvince.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Reapplies the highlight once scrolling stops, using the text views the adapter
                // holds at that moment.
                String currentText = (String) mProvinceAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, mProvinceAdapter.getTextViews());
            }
        });
        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A city change rebuilds only the county wheel. The province wheel and its
                // selection stay as they are.
                curCityIndex = wheel.getCurrentItem();
                String currentText = (String) mCityAdapter.getItemText(curCityIndex);
                setTextViewSize(currentText, mCityAdapter.getTextViews());
                curCity = mCityAdapter.getData(curCityIndex);
                if (showCounty) {
                    initCounties(curCity);
                    mCountyAdapter = new AreaSelectAdapter<County>(context, counties, curCountyIndex, maxTextSize, minTextSize);
                    wvCounty.setViewAdapter(mCountyAdapter);
                    wvCounty.setCurrentItem(curCountyIndex);
                    curCounty = mCountyAdapter.getData(curCountyIndex);
                }
            }
        });
        wvCity.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mCityAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, mCityAdapter.getTextViews());
            }
        });
        // The county listeners are only attached in the six-argument constructor's mode, the only
        // one in which the city listener above rebuilds the county wheel.
        if (showCounty) {
            wvCounty.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    curCountyIndex = wheel.getCurrentItem();
                    String currentText = (String) mCountyAdapter.getItemText(curCountyIndex);
                    setTextViewSize(currentText, mCountyAdapter.getTextViews());
                    curCounty = mCountyAdapter.getData(curCountyIndex);
                }
            });
            wvCounty.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    String currentText = (String) mCountyAdapter.getItemText(wheel.getCurrentItem());
                    setTextViewSize(currentText, mCountyAdapter.getTextViews());
                }
            });
        }
    }

    /**
     * The items are copied into the dialog's own list, so the later clear never touches the
     * caller's list. Every matching code overwrites the index, so with duplicate codes the last
     * match wins. With no match the index stays 0.
     */
    public void initProvinces(ArrayList<Province> provinces) {
        this.curProvinceIndex = 0;
        this.provinces.clear();
        this.provinces.addAll(provinces);
        if (curProvince != null) {
            String curCode = curProvince.getCode();
            for (int i = 0; i < this.provinces.size(); i++) {
                String itemCode = this.provinces.get(i).getCode();
                if (curCode.equals(itemCode)) {
                    this.curProvinceIndex = i;
                }
            }
        }
    }

    /**
     * A null province or a null city list gives an empty list and index 0. The search key is the
     * previously selected city, not something taken from the new province.
     */
    public void initCities(Province province) {
        this.curCityIndex = 0;
        this.cities.clear();
        if (province != null) {
            List<City> data = province.getCities();
            if (data != null) {
                this.cities.addAll(data);
            }
        }
        if (curCity != null) {
            String curCode = curCity.getCode();
            for (int i = 0; i < this.cities.size(); i++) {
                String itemCode = this.cities.get(i).getCode();
                if (curCode.equals(itemCode)) {
                    this.curCityIndex = i;
                }
            }
        }
    }

    /**
     * Works like initCities one level down, with curCounty as the search key. In two-wheel mode
     * curCounty is null, so the index is always 0.
     */
    public void initCounties(City city) {
        this.curCountyIndex = 0;
        this.counties.clear();
        if (city != null) {
            List<County> data = city.getCounties();
            if (data != null) {
                this.counties.addAll(data);
            }
        }
        if (curCounty != null) {
            String curCode = curCounty.getCode();
            for (int i = 0; i < this.counties.size(); i++) {
                String itemCode = this.counties.get(i).getCode();
                if (curCode.equals(itemCode)) {
                    this.curCountyIndex = i;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm reports the current selection and then closes. Cancel closes without calling the
        // listener.
        switch (v.getId()) {
            case R.id.btn_area_sure:
                if (onAreaListener != null) {
                    // In two-wheel mode curCounty is never set, so the listener gets null for the
                    // county.
                    onAreaListener.onClick(curProvince, curCity, curCounty);
                }
                dismiss();
                break;
            case R.id.btn_area_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Holds its list by reference. The dialog passes its own province, city and county lists,
     * which initCities and initCounties clear and refill in place, so any adapter over one of them
     * shows that list's latest contents. Each row shows the item's toString in the tempValue view
     * of view_wheel_item.
     */
    private class AreaSelectAdapter<T> extends AbstractWheelTextAdapter {
        List<T> list;

        protected AreaSelectAdapter(Context context, List<T> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.view_wheel_item, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public int getItemsCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // An index outside the list gives an empty string instead of an exception, which
            // setTextViewSize can still compare.
            return index >= 0 && list != null && index < list.size() ? list.get(index).toString() : "";
        }

        public T getData(int index) {
            return index >= 0 && list != null && index < list.size() ? list.get(index) : null;
        }


    }

    /**
     * 选中条目
     *
     * @param curriteItemText
     * @param arrayList
     */
    public void setTextViewSize(String curriteItemText, ArrayList<View> arrayList) {
        // Each cached view whose text equals the selected text gets maxTextSize (18), and every
        // other view gets minTextSize (14). Two items with the same name would both be enlarged. A
        // plain number passed to setTextSize is read as scaled pixels.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String tmpText = textvew.getText().toString();
            if (curriteItemText.equals(tmpText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Called once per confirm with the three current selections, any of which may be null.
     */
    public interface OnAreaListener {
        void onClick(Province province, City city, County county);
    }
}
