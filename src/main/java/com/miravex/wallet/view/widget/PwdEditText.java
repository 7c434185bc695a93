package com.miravex.wallet.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

/**
 * Code box on the system keyboard: the input is drawn as one cell per character, split by lines,
 * as dots or as the characters themselves.
 */
public class PwdEditText extends EditText {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pwdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pwdLength = 6;
    private boolean showPwd = true;
    private OnTextChangeListener listener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Numeric input with no cursor or long-press menu, so the cells can't be edited mid-way.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
    }

    /**
     * @param bgResId        background drawable, 0 for none
     * @param splitLineWidth width of the lines between cells in dp
     * @param splitLineColor color resource of those lines
     * @param pwdColor       color resource of the dots and characters
     * @param pwdSize        character size in sp; dots are a quarter of it across
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor,
                          int pwdColor, int pwdSize) {
        if (bgResId != 0) {
            setBackgroundResource(bgResId);
        }
        this.pwdLength = pwdLength;
        // The text is capped at pwdLength, so the last cell filling is the only time onFinish
        // fires.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        style(this, linePaint, pwdPaint, splitLineWidth, splitLineColor, pwdColor, pwdSize);
    }

    /** false shows the characters themselves, true shows dots */
    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        invalidate();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null) {
            listener.onTextLengthChange(text.length());
            // This fires each time the length reaches pwdLength, after onTextLengthChange.
            if (text.length() == pwdLength) {
                listener.onFinish(text.toString());
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The selection is kept at the end, so typing and deleting always act on the last cell.
        if (selStart != length() || selEnd != length()) {
            setSelection(length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCells(canvas, this, linePaint, pwdPaint, pwdLength, length(), showPwd ? null : getText());
    }

    static void style(View v, Paint line, Paint pwd, float lineDp, int lineColor, int pwdColor, int pwdSp) {
        line.setColor(ContextCompat.getColor(v.getContext(), lineColor));
        line.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineDp,
                v.getResources().getDisplayMetrics()));
        pwd.setColor(ContextCompat.getColor(v.getContext(), pwdColor));
        pwd.setTextAlign(Paint.Align.CENTER);
        pwd.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pwdSp,
                v.getResources().getDisplayMetrics()));
        v.invalidate();
    }

    /** draws count of cells filled, with the characters of text or, when text is null, dots */
    static void drawCells(Canvas canvas, View v, Paint line, Paint pwd, int cells, int count,
                          CharSequence text) {
        // Cell width: 300 px over 6 cells is 50, with lines at 50, 100 … 250.
        float w = (float) v.getWidth() / cells;
        float cy = v.getHeight() / 2f;
        for (int i = 1; i < cells; i++) {
            canvas.drawLine(w * i, 0, w * i, v.getHeight(), line);
        }
        // Characters beyond the cell count are not drawn.
        for (int i = 0; i < count && i < cells; i++) {
            if (text == null) {
                // The radius is textSize / 8, so a dot is a quarter of the text size across.
                canvas.drawCircle(w * i + w / 2, cy, pwd.getTextSize() / 8, pwd);
            } else {
                // This baseline centres the glyph vertically on cy.
                canvas.drawText(text, i, i + 1, w * i + w / 2, cy - (pwd.descent() + pwd.ascent()) / 2, pwd);
            }
        }
    }

    public interface OnTextChangeListener {
        void onTextLengthChange(int length);

        void onFinish(String txt);
    }
}
