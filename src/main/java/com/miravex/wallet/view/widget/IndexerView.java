/*
 * Builds one ImageView per page in a row or column. Each image gets the normal drawable, or the
 * special drawable at the indexes passed to initIndexer, with a fixed gap between images. select
 * moves the selected state from the previous image to the new one, so a state-list drawable can
 * show the current page. Only the attribute constructor exists, and it requires idxDrawable.
 */
package com.miravex.wallet.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miravex.wallet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row or column of indicator images, one per page, with the current one selected.
 */
public class IndexerView extends LinearLayout {

    public static final String TAG = IndexerView.class.getSimpleName();

    /**
     * Reset to 0 by initIndexer. No image is actually selected until select() is called.
     */
    private int mPosition = 0;

    private int mDrawableId = 0;
    private int mDrawableSpecialId = 0;

    private List<ImageView> mIndexderList = new ArrayList<>();

    private int mIndexerSpacing;

    public IndexerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.IndexerView);

        mDrawableId = attribute.getResourceId(R.styleable.IndexerView_idxDrawable, 0);
        if (mDrawableId == 0) {
            // Inflation fails here when the layout doesn't give idxDrawable.
            throw new IllegalArgumentException("Must refer to an drawable resource for the indexer");
        }
        mDrawableSpecialId = attribute.getResourceId(R.styleable.IndexerView_idxDrawableSpecial, 0);
        // The default of 12 is taken as pixels, not dp.
        mIndexerSpacing = attribute.getDimensionPixelSize(R.styleable.IndexerView_idxSpacing, 12);

        attribute.recycle();

        // Centres the images across the layout's orientation.
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            setGravity(Gravity.CENTER_VERTICAL);
        } else if (getOrientation() == LinearLayout.VERTICAL) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    public void initIndexer(int count) {
        initIndexer(count, null);
    }

    /**
     * Wraps a single index in an array of length 1.
     */
    public void initIndexer(int count, int specialIndex) {
        initIndexer(count, new int[]{specialIndex});
    }

    /**
     * One cursor j walks specialIndexes and moves on only when i matches, so the indexes must be
     * in ascending order. With count 5, {1,3} marks images 1 and 3, but {3,1} marks only image 3.
     * Nothing is marked when idxDrawableSpecial is unset.
     */
    public void initIndexer(int count, int[] specialIndexes) {
        mPosition = 0;
        removeAllViews();
        mIndexderList.clear();
        Drawable drawable;
        int specialIndex = -1;
        int j = 0;
        if (specialIndexes != null && specialIndexes.length > 0) {
            specialIndex = specialIndexes[j];
        }
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            image.setSelected(false);
            if (i == specialIndex && mDrawableSpecialId != 0) {
                drawable = getContext().getResources().getDrawable(mDrawableSpecialId);
                image.setImageDrawable(drawable);
                // When the array runs out, specialIndex keeps the last value it matched. That
                // value is below every later i, so no further image matches.
                if (++j < specialIndexes.length) {
                    specialIndex = specialIndexes[j];
                }
            } else {
                drawable = getContext().getResources().getDrawable(mDrawableId);
                image.setImageDrawable(drawable);
            }
            mIndexderList.add(image);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The margin goes only before images after the first: left in a row, top in a column.
            // The gap therefore sits between images and not at the ends.
            if (i != 0) {
                if (getOrientation() == LinearLayout.HORIZONTAL) {
                    lp.setMargins(mIndexerSpacing, 0, 0, 0);
                } else if (getOrientation() == LinearLayout.VERTICAL) {
                    lp.setMargins(0, mIndexerSpacing, 0, 0);
                }
            }
            addView(image, lp);
        }
    }

    public void select(int position) {
        // Out-of-range positions are ignored. Right after initIndexer, mPosition is 0, so the
        // first select also clears image 0.
        if (position >= 0 && position < mIndexderList.size()) {
            if (mPosition < mIndexderList.size()) {
                ImageView oldIndexer = mIndexderList.get(mPosition);
                ImageView newIndexer = mIndexderList.get(position);

                oldIndexer.setSelected(false);
                newIndexer.setSelected(true);
                mPosition = position;
            }
        }
    }

    public int getCurrentPosition() {
        return mPosition;
    }

    public int getCount() {
        // Returns the number of images built by the last initIndexer.
        return mIndexderList != null ? mIndexderList.size() : 0;
    }
}
