/*
 * Holds the item list behind a RecyclerView adapter that can reserve a header slot and a footer
 * slot, and maps adapter positions to list indexes. setList fills the list page by page: the first
 * page replaces it and later pages are appended, then every row is redrawn. removeItem and
 * upDateItem convert an adapter position with getBasicPosition, change the list, and then notify
 * only the affected row. Header and footer are off here; subclasses that turn them on also supply
 * their view holders.
 */
package com.miravex.wallet.view.layout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miravex.wallet.interfaces.OnItemClickListener;
import com.miravex.wallet.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class MySimpleAdapter<T> extends HeaderRecyclerViewAdapter {

    private OnItemClickListener mOnItemClickListener;

    private List<T> list;
    /**
     * Starts true and is only stored and returned here, through setHasMore and isHasMore.
     */
    private boolean isHasMore = true;
    private static final int PAGE_COUNT = 10;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        setList(list, 1);
    }

    /**
     * A null list becomes an empty one, so a first page of null clears the data and a later page
     * of null appends nothing. Any page after the first needs a list that was set earlier.
     */
    public void setList(List<T> list, int currentPage) {
        if (list == null) {
            list = new ArrayList<T>();
        }

        // pages after the first are appended, the first page replaces the data
        if (currentPage > 1) {
            getList().addAll(list);
        } else {
            // The caller's own list object is kept, so later appends and removals change that same
            // list.
            this.list = list;
        }
        Logger.e("MySimpleAdapter",""+getList().size());
        this.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // With a header, adapter position 3 maps to list index 2; the header slot maps to -1, and
        // then nothing is removed or notified.
        int basePosition = getBasicPosition(position);
        if (basePosition != -1) {
            getList().remove(basePosition);
            notifyItemRemoved(position);
        }

    }

    /**
     * Replaces the element in place by removing it and adding the new one at the same index, so
     * the order of the other items stays as it was.
     */
    public void upDateItem(int position, T t) {
        int basePosition = getBasicPosition(position);
        if (basePosition != -1) {
            getList().remove(basePosition);
            getList().add(basePosition, t);
            notifyItemChanged(position);
        }
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        // Positions past the last item, counting the header slot, return null.
        if (list == null || position >= getList().size() + (useHeader() ? 1 : 0)) {
            return null;
        }

        return getBasicItem(position - (useHeader() ? 1 : 0));
    }

    /**
     * Returns -1 for the header slot and for a position equal to getItemCount() when a footer is
     * used. Otherwise it subtracts the header offset.
     */
    private int getBasicPosition(int position) {
        int basePosition = -1;
        if (useHeader() && position == 0) {
            return basePosition;
        }

        if (useFooter() && position == getItemCount()) {
            return basePosition;
        }

        basePosition = position - (useHeader() ? 1 : 0);

        return basePosition;
    }

    public T getBasicItem(int position) {
        return getList().get(position);
    }

    @Override
    public boolean useHeader() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getBasicItemCount() {
        // Gives 0 before any list is set, so the adapter shows no item rows until setList is
        // called.
        return getList() != null ? getList().size() : 0;
    }

    @Override
    public int getBasicItemType(int position) {
        // Every row reports this one fixed type. Subclasses override this method when they need
        // more than one row layout.
        return Integer.MIN_VALUE + 2;
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean isHasMore) {
        this.isHasMore = isHasMore;
    }
}
