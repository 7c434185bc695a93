/*
 * A button that disables itself and counts down 60 seconds, updating its text once a second. The
 * text shows the seconds left, either as a bare number or through a format string resource. When
 * the count ends it restores the default text and enables itself again. Any running timer is
 * cancelled before a new one starts and when the view is detached, so only one timer changes the
 * text at a time.
 */
package com.miravex.wallet.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.miravex.wallet.R;

/**
 * 倒计时按钮
 */
public class CountDownButton extends AppCompatButton {

    /**
     * The count runs 60,000 ms in total, with a tick every 1,000 ms.
     */
    private static final long MILLIS_IN_FUTURE = 60 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    private CountDownTimer timer;
    private CharSequence textDefault;
    private int textFormatCountDown;
    private Context context;

    public CountDownButton(Context context) {
        super(context);
        init(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        // This is 0 when the attribute is absent, and onTick then shows just the number.
        textFormatCountDown = arr.getResourceId(R.styleable.CountDownButton_cdFormat, 0); // 第一个属性
        arr.recycle();

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The text captured here, from XML or the constructor, is what onFinish puts back.
        // setShowText can replace it.
        textDefault = getText(); // 设置按钮的默认文字
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer(); // 取消计时器
        super.onDetachedFromWindow();
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        this.setEnabled(false); // 设置为不可用状态
        // Cancelling first means a repeated start doesn't leave an earlier timer still writing to
        // the text.
        cancelTimer(); // 取消计时器
        timer = getCountDownTimer(); // 重新获取一个计时器
        timer.start(); // 开始倒计时
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 获取一个计时器
     *
     * @return 计时器
     */
    private CountDownTimer getCountDownTimer() {
        return new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textFormatCountDown == 0) {
                    // Integer division: 59,400 ms left shows as "59".
                    setText(String.valueOf(millisUntilFinished / 1000));
                } else {// 设置倒计时中的文字
                    // The format resource is filled with a single long argument, the whole seconds
                    // left.
                    setText(context.getString(textFormatCountDown, millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                setText(textDefault);
                // 设置文字
                setEnabled(true);
                // 设置可用
            }
        };
    }

    /**
     * The timer reads these fields on each tick, so a change takes effect at the next tick or at
     * the finish. A format of 0 goes back to the bare number.
     */
    public void setShowText(String text, int format) {
        textDefault = text;
        textFormatCountDown = format;
    }
}
