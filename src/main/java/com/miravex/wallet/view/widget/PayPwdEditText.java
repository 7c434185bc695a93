package com.miravex.wallet.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.melvitix.powerenter.PEEditText;
import com.melvitix.powerenter.PEEditTextAttrSet;

/**
 * Payment password box on the secure keyboard: one cell per digit, a dot for each one entered.
 * The screen passes on the keyboard's "kbdchanged" length through initDatas.
 */
public class PayPwdEditText extends PEEditText {

    /**
     * Shared by all instances, so each box gets its own keyboard name: PayPwdEditText1,
     * PayPwdEditText2 and so on.
     */
    private static int count;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pwdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pwdLength = 6;
    private int inputLength;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** same arguments as PwdEditText.initStyle; also opens a numeric keyboard of pwdLength digits */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor,
                          int pwdColor, int pwdSize) {
        if (bgResId != 0) {
            setBackgroundResource(bgResId);
        }
        this.pwdLength = pwdLength;
        PwdEditText.style(this, linePaint, pwdPaint, splitLineWidth, splitLineColor, pwdColor, pwdSize);
        PEEditTextAttrSet attr = new PEEditTextAttrSet();
        attr.name = "PayPwdEditText" + (++count);
        attr.softkbdType = 1;
        // Minimum and maximum are both pwdLength, and only digits are accepted. The keyboard
        // closes once the last digit is typed.
        attr.maxLength = pwdLength;
        attr.minLength = pwdLength;
        attr.accept = "[0-9]";
        attr.whenMaxCloseKbd = true;
        initialize(attr);
    }

    public void initDatas(int length) {
        // The keyboard holds the text; only its length is known here, so cells are always drawn as
        // dots.
        inputLength = length;
        invalidate();
    }

    public String getPwdText(String timeStamp) {
        return getValue(timeStamp);
    }

    public void clearText() {
        clear();
        // Cells are drawn from inputLength, so it is reset together with the keyboard's value.
        initDatas(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PwdEditText.drawCells(canvas, this, linePaint, pwdPaint, pwdLength, inputLength, null);
    }
}
