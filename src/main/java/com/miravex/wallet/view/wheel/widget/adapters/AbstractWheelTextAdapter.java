package com.miravex.wallet.view.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter that shows each item's text in a TextView of the item layout. The item at
 * currentItem is shown at maxsize and the others at minsize; getTextViews gives every TextView
 * made so far, so a picker can resize them when the selection moves.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private int currentItem;
    private int maxsize;
    private int minsize;
    /**
     * Holds every TextView bound so far, with no duplicates. Views are never removed, so
     * getTextViews covers recycled rows too.
     */
    private ArrayList<View> textViews = new ArrayList<View>();

    /**
     * itemTextResource 0 means the item layout itself is the TextView.
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                       int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTextViews() {
        return textViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside the list gives null, not a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // With a text resource of 0 the inflated view must itself be a TextView. Otherwise, an id
        // not found in the layout leaves tv null and the row shows no text.
        TextView tv = (TextView) (itemTextResourceId == 0 ? convertView : convertView.findViewById(itemTextResourceId));
        if (tv != null) {
            if (!textViews.contains(tv)) {
                textViews.add(tv);
            }
            tv.setText(getItemText(index));
            // currentItem is only set in the constructor, so moving the wheel changes no sizes
            // here.
            tv.setTextSize(index == currentItem ? maxsize : minsize);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Reuses the view given, else makes a blank View.
        return convertView != null ? convertView : new View(context);
    }

    /**
     * The data is fixed once the adapter is made (the pickers make a new adapter for new data), so
     * there is nothing to observe.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
