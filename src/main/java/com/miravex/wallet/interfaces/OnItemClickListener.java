/*
 * Callback receiving the clicked view and its position in a list.
 */
package com.miravex.wallet.interfaces;

import android.view.View;

public interface OnItemClickListener {

    /**
     * Item点击事件
     */
    void onItemClick(View view, int position);

}
