/*
 * A FrameLayout with a label that carries a top icon, plus a count badge. The label text and icon
 * come from XML attributes. setCount shows the badge for positive counts, hides it for zero or
 * below, and caps the text at "99".
 */
package com.miravex.wallet.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miravex.wallet.R;

public class RedPointTextView extends FrameLayout {

    private TextView tvText;
    private TextView tvCount;

    /**
     * Inflates no layout, so the child views exist only when the view is built through the
     * attribute constructor.
     */
    public RedPointTextView(Context context) {
        super(context);
    }

    public RedPointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View childView = View.inflate(context, R.layout.view_red_point_text, this);
        tvText = (TextView) childView.findViewById(R.id.tv_text);
        tvCount = (TextView) childView.findViewById(R.id.tv_count);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RedPointTextView, 0, 0);
        try {
            CharSequence text = ta.getText(R.styleable.RedPointTextView_rpText);
            tvText.setText(text);

            int topDrawableId = ta.getResourceId(R.styleable.RedPointTextView_rpTopIcon, 0);
            // A resource id of 0, when the attribute is missing, means no top icon.
            tvText.setCompoundDrawablesWithIntrinsicBounds(0, topDrawableId, 0, 0);
        } finally {
            ta.recycle();
        }
    }

    public void setCount(int count) {
        if (count > 0) {
            tvCount.setVisibility(VISIBLE);
        } else {
            tvCount.setVisibility(GONE);
        }
        // A count of 150 shows "99". The text is still set while the badge is hidden.
        tvCount.setText(count > 99 ? "99" : String.valueOf(count));
    }
}
