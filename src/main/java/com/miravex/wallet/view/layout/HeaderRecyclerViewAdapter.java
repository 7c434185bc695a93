/*
 * Adapter base that sends each RecyclerView call to header, footer or basic-item hooks.
 * getItemViewType picks the type from the position, onCreateViewHolder dispatches on that type,
 * and onBindViewHolder dispatches on the holder's own type. Subclasses supply the hooks and the
 * counts. useHeader and useFooter must answer the same way across these calls, or positions and
 * types stop lining up.
 */
package com.miravex.wallet.view.layout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter with an optional header row before and an optional footer row after the
 * basic items. Basic item types must differ from the header and footer types (Integer.MIN_VALUE
 * and Integer.MIN_VALUE + 1); basic positions passed to subclasses do not count the header.
 */
public abstract class HeaderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        // Any type other than the two reserved values is a basic item, so subclass types must
        // avoid them or their rows go to the header or footer hooks.
        return onCreateBasicItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER) {
            // Header and footer receive the raw adapter position, not a shifted one.
            onBindHeaderView(holder, position);
        } else if (type == TYPE_FOOTER) {
            onBindFooterView(holder, position);
        } else {
            // Basic positions drop the header row: with a header, adapter position 3 binds basic
            // item 2.
            onBindBasicItemView(holder, position - (useHeader() ? 1 : 0));
        }
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (useHeader() ? 1 : 0) + (useFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = useHeader() ? 1 : 0;
        if (position < headerCount) {
            return TYPE_HEADER;
        }
        // The footer sits right after the last basic item: with a header and 4 basic items it is
        // at position 5.
        if (useFooter() && position == headerCount + getBasicItemCount()) {
            return TYPE_FOOTER;
        }
        return getBasicItemType(position - headerCount);
    }

    public abstract boolean useHeader();

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderView(RecyclerView.ViewHolder holder, int position);

    public abstract boolean useFooter();

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFooterView(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicItemView(RecyclerView.ViewHolder holder, int position);

    public abstract int getBasicItemCount();

    public abstract int getBasicItemType(int position);
}
