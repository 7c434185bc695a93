/*
 * Draws a vertical picker wheel itself rather than hosting child views: it asks the adapter for
 * item views, measures them and draws each onto the canvas at an offset from the center row. Touch
 * goes through a GestureDetector; drags call doScroll directly, while flings and the final snap
 * run a Scroller stepped by the animator Runnable. Together currentItem and scrollingOffset fix
 * where every row sits, and doScroll keeps the offset within about half a row by moving the
 * selection as the offset grows. A gesture is bracketed by startScrolling and finishScrolling,
 * which fire the scroll listeners once each.
 */
package com.miravex.wallet.view.wheel.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.miravex.wallet.view.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: the current item sits in the middle between two lines, visibleItems rows are
 * shown. Dragging and flinging move the selection (onChanged for each new item, scrolling
 * started/finished around a gesture, settling on the nearest item); tapping reports the item
 * tapped to the clicked listeners.
 */
public class WheelView extends View {

    /**
     * Milliseconds the snap back onto the current row takes.
     */
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private int itemHeight;
    private int itemWidth;
    /** Pixel offset of the items from their rest position; positive moves them down. */
    private int scrollingOffset;
    /**
     * True from the first drag or fling of a gesture until finishScrolling; a tap while it is set
     * is not reported as a click.
     */
    private boolean scrollingPerformed;
    /**
     * Set while the Scroller runs the snap from justify, so the animator ends the gesture instead
     * of snapping again when it stops.
     */
    private boolean justifying;
    /**
     * Set while a fling runs; the up event then leaves the snap to the animator.
     */
    private boolean flinging;
    /**
     * Last Scroller y seen by the animator; each frame scrolls by the difference, so it is reset
     * to 0 before each run that starts at 0.
     */
    private int lastScrollY;

    /** Bound item views by index, for the rows on screen; views that leave the screen are reused. */
    private SparseArray<View> items = new SparseArray<View>();
    private final List<View> recycled = new ArrayList<View>();
    /**
     * Only passed to the adapter as the parent for inflating item views.
     */
    private final LinearLayout itemsParent;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        // Lines are at least one pixel thick, one dp on denser screens.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector report the later scroll, fling
                // and tap.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is old minus new position, so it is negated: dragging the finger down
                // gives a positive delta and moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                flinging = true;
                justifying = false;
                lastScrollY = 0;
                // The fling runs from y 0 with effectively no bounds; doScroll stops it at the
                // list ends.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                ViewCompat.postOnAnimation(WheelView.this, animator);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!scrollingPerformed) {
                    int h = getItemHeight();
                    // Rows are counted from the top of the center row: view height 500, row height
                    // 100 and a tap at y 120 give floor((120 - 200) / 100) = -1, the item above
                    // the current one.
                    int index = currentItem + (int) Math.floor((e.getY() - (getHeight() - h) / 2f) / h);
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener l : clickingListeners) {
                            l.onItemClicked(WheelView.this, index);
                        }
                    }
                }
                return true;
            }
        });
    }

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            // Each frame applies the Scroller's movement since the last frame and reposts itself
            // until the Scroller ends.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollY);
                lastScrollY = y;
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else if (justifying) {
                justifying = false;
                finishScrolling();
            } else {
                // A fling that ran out or was stopped at a list end is followed by a snap to the
                // nearest row.
                flinging = false;
                justify();
            }
        }
    };

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Views from the previous adapter are dropped, and the row height is measured again on
        // next use.
        items.clear();
        recycled.clear();
        itemHeight = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item at once (clamped to the list), notifying the changed listeners if it moved.
     * Nothing happens while the adapter is empty.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // The offset is dropped so the new item sits exactly on the center row.
        scrollingOffset = 0;
        // With 10 items, index 15 selects 9 and -2 selects 0.
        changeCurrent(Math.max(0, Math.min(index, count - 1)));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        // Listeners hear only real changes, with the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
    }

    /**
     * Moves the items by delta pixels; the selection follows the item nearest the middle. The
     * first and last items cannot be pulled more than half a row past the middle, and a fling
     * stops there.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        scrollingOffset += delta;
        // Each full row of offset moves the selection one the other way: row height 100,
        // currentItem 5 and offset 160 give round(1.6) = 2, so pos 3.
        int pos = currentItem - Math.round((float) scrollingOffset / h);
        int clamped = Math.max(0, Math.min(pos, count - 1));
        // The offset is rebased on the clamped item so rows stay where they were drawn:
        // continuing, 160 - (5 - 3) * 100 = -40.
        int offset = scrollingOffset - (currentItem - clamped) * h;
        // Pulling past the first item downward or the last upward caps the offset at half a row
        // and stops any fling.
        if ((clamped == 0 && offset > h / 2) || (clamped == count - 1 && offset < -h / 2)) {
            offset = offset > 0 ? h / 2 : -h / 2;
            scroller.forceFinished(true);
        }
        changeCurrent(clamped);
        scrollingOffset = offset;
        invalidate();
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    /** Settles the items on the current row, then ends the scrolling. */
    private void justify() {
        // Already on a row: no animation is needed, but the listeners are still told the scrolling
        // finished.
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // Scrolls by minus the offset so the animator's doScroll steps bring it back to 0.
        scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
        ViewCompat.postOnAnimation(this, animator);
    }

    private void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when disabled or empty, so they don't reach views below.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) {
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // A new touch stops any fling or snap in progress; the gesture continues from the
            // current offset.
            scroller.forceFinished(true);
            removeCallbacks(animator);
            justifying = false;
            flinging = false;
        }
        gestureDetector.onTouchEvent(event);
        // After a drag or tap the items snap to the nearest row; after a fling onFling has already
        // set flinging on this same up event, so the animator snaps when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            justify();
        }
        return true;
    }

    /** Row height and width, measured once per adapter from the current item's view. */
    private int getItemHeight() {
        // Measured unconstrained from one item view, and only while no height is known.
        if (itemHeight == 0 && getItemsCount() > 0) {
            View v = getItemView(Math.max(0, Math.min(currentItem, getItemsCount() - 1)));
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = v.getMeasuredHeight();
            itemWidth = v.getMeasuredWidth();
        }
        if (itemHeight > 0) {
            return itemHeight;
        }
        // Without a measured item, rows split the view height evenly, at least 1 pixel so the
        // divisions by row height never divide by 0.
        return Math.max(1, getHeight() / visibleItems);
    }

    private View getItemView(int index) {
        View v = items.get(index);
        if (v == null) {
            // A view that left the screen is reused as convertView before the adapter inflates a
            // new one.
            View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            v = viewAdapter.getItem(index, convert, itemsParent);
            items.put(index, v);
        }
        return v;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits visibleItems rows of the measured item height; width is the measured item
        // width.
        int h = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int w = itemWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int width = getWidth();
        int centerTop = (getHeight() - h) / 2;
        int count = getItemsCount();
        if (count > 0) {
            // One extra row each side covers rows partly in view while scrolling: visibleItems 5
            // draws currentItem - 3 to currentItem + 3.
            int half = visibleItems / 2 + 1;
            int first = Math.max(0, currentItem - half);
            int last = Math.min(count - 1, currentItem + half);
            // Keep the views of rows still on screen; the others become reusable.
            SparseArray<View> old = items;
            items = new SparseArray<View>();
            for (int i = first; i <= last; i++) {
                View v = old.get(i);
                if (v != null) {
                    items.put(i, v);
                    old.remove(i);
                }
            }
            for (int k = 0; k < old.size(); k++) {
                recycled.add(old.valueAt(k));
            }
            for (int i = first; i <= last; i++) {
                View v = getItemView(i);
                v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                v.layout(0, 0, width, h);
                canvas.save();
                // Row i is drawn (i - currentItem) rows from the center row, shifted by the scroll
                // offset.
                canvas.translate(0, centerTop + scrollingOffset + (i - currentItem) * h);
                v.draw(canvas);
                canvas.restore();
            }
        }
        // The two lines frame the center row.
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }
}
