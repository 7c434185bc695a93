/*
 * Shows a wheel picker over any list of items, labels each item by its toString, and hands the
 * chosen item and its index to an OnConfirmClickListener. The constructors copy the given list and
 * the starting index. onCreate binds the prompt, the two buttons and the wheel, and initView
 * attaches TextSelectAdapter and the listeners. Wheel changes keep curIndex in step with the
 * wheel, and confirm reads the item at curIndex from the adapter.
 */
package com.miravex.wallet.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.view.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.miravex.wallet.view.wheel.widget.views.OnWheelChangedListener;
import com.miravex.wallet.view.wheel.widget.views.OnWheelScrollListener;
import com.miravex.wallet.view.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TextSelectDialog<T> extends Dialog implements View.OnClickListener {
    private static final String TAG = TextSelectDialog.class.getSimpleName();
	
    private static final int VISIBLE_ITEM_COUNT = 5; // 滚轮显示项数
    private static final int MAX_TEXT_SIZE = 24; // 最大字号
    private static final int MIN_TEXT_SIZE = 14; // 最小字号

    /**
     * Holds a copy of the caller's list, so later adds or removals there do not reach the wheel.
     * The element objects themselves are shared.
     */
    private List<T> mList = new ArrayList<T>();
    private int curIndex;
    private Context mContext;
    private WheelView wvText;
    private TextSelectAdapter<T> adapter;
    private TextView btnSure, btnCancel;
    private TextView tvPrompt;
    private String prompt;

    private TextSelectDialog(Context context) {
        this(context, null, null);
    }
    public TextSelectDialog(Context context, String prompt, List<T> tList) {
    	this(context, prompt, tList, 0);
	}
    public TextSelectDialog(Context context, String prompt, List<T> tList, int index){
        super(context, R.style.DatePickerDialog);
        this.mContext = context;
        this.prompt = prompt;
        mList.clear();
        // A null list leaves the picker with no items.
        if (tList != null) {
            mList.addAll(tList);
		}
        // Precondition: index must lie within the list, since it goes to the adapter and the wheel
        // unchanged.
        curIndex = index;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_picker);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        tvPrompt.setText(prompt);
        btnSure = (TextView) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        wvText = (WheelView) findViewById(R.id.wv_text);
        initView(mList, curIndex, wvText);
    }
    
    private void initView(List<T> list, int currentItem, WheelView wv){
		// The same index sets both the adapter's highlighted item and the wheel's position.
		adapter = new TextSelectAdapter<T>(mContext, list, currentItem, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        wv.setVisibleItems(VISIBLE_ITEM_COUNT);
        wv.setViewAdapter(adapter);
        wv.setCurrentItem(currentItem);

        wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	// curIndex follows every change, so confirm reports the last position the wheel
            	// reached.
            	curIndex = wheel.getCurrentItem();
                String curriteItemText = (String)adapter.getItemText(curIndex);
                setTextViewSize(curriteItemText, adapter);
            }
        });
        wv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Sizes are applied again once scrolling stops, so the item that settled in the
                // middle is the large one.
                String curriteItemText = (String)adapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(curriteItemText, adapter);
            }
        });
    }

    public interface OnConfirmClickListener<T>{
        public void onClick(T data, int index);
    }

    /**
     * Declared as a raw type, so the data passed to onClick is not checked against T at compile
     * time.
     */
    private OnConfirmClickListener listener;

    public void setConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    private class TextSelectAdapter<F> extends AbstractWheelTextAdapter {
        List<F> list;

        protected TextSelectAdapter(Context context, List<F> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.view_wheel_item, 0, currentItem, maxsize, minsize);
             this.list = list;
        setItemTextResource(R.id.tempValue);
		}

        @Override
        public int getItemsCount() {
            // Returns zero for a null list. The dialog always passes mList, which is never null.
            return (list != null ?list.size():0);
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Labels come from toString, so items with equal strings look the same on the wheel.
            return list.get(index).toString();
        }

        public F getData(int index){
            return list.get(index);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_sure:
            if(listener!=null){
                // Sends the item and index at the wheel's last position. The dialog closes after
                // the listener returns.
                listener.onClick(getCurData(curIndex), curIndex);
            }
            dismiss();
            break;

        case R.id.btn_cancel:
            dismiss();
            break;
        }
    }
	
    private T getCurData(int index){
	    // Returns null before onCreate has created the adapter.
	    return (adapter==null ? null : adapter.getData(index));
	}
	
	public void setTextViewSize(String curItemText, TextSelectAdapter<T> adapter) {
        ArrayList<View> arrayList = adapter.getTextViews();
        final int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView tv = (TextView) arrayList.get(i);
            String tmpText = tv.getText().toString();
            // A null label or any mismatch gets the small size. Every view whose text equals the
            // selected label gets the large one, so two items both labeled "A" would both enlarge.
            if (curItemText==null || !curItemText.equals(tmpText)) {
                tv.setTextSize(MIN_TEXT_SIZE);
            } else {
                tv.setTextSize(MAX_TEXT_SIZE);
            }
        }
    }
}
