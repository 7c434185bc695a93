/*
 * A ViewPager that turns its pages by itself on a Handler loop, one page every DURATION ms. start
 * first syncs currentPage with the page on screen, then posts the first delayed message. Each
 * message shows currentPage, increments it and posts the next message. pause stops the page
 * changes but keeps the loop running, and stop removes all pending messages. The constructor swaps
 * ViewPager's private scroller, found by reflection, for a FixedSpeedScroller with a 500 ms
 * duration.
 */
package com.miravex.wallet.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

public class AutoViewPager extends ViewPager {

    private Handler handler;
    private boolean isPaused;
    private int DURATION = 5000;
    private int currentPage = 0;

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 500 现在滑动速度
        setViewPagerScrollSpeed(500);
        // The handler posts its next message every time it runs, even while paused, so the loop
        // goes on until stop(). Calling start again without stop adds a second chain.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Resets a negative page to the first page before it is shown.
                if (currentPage < 0) {
                    currentPage = 0;
                }
                // 当前处于非暂停状态
                if (!isPaused) {
                    setCurrentItem(currentPage);
                    currentPage++;
                }

                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, DURATION);
                }
            }
        };
    }

    // 将会衔接CurrentItem
    public void updateCurrentPosion() {
        currentPage = getCurrentItem();
    }

    public void pause(boolean isPaused) {
        this.isPaused = isPaused;
    }

    /**
     * Syncs with any page the user swiped to, so auto-advance continues from there.
     */
    public void start() {
        updateCurrentPosion();
        handler.sendEmptyMessageDelayed(0, DURATION);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 切换速度
     *
     * @param duration
     */
    private void setViewPagerScrollSpeed(int duration) {
        Field mScroller;
        try {
            // If the field is missing or can't be set, the exception is ignored and the default
            // scroller stays in use.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new AccelerateInterpolator());
            scroller.setDuration(duration);
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
    }
}
