/*
 * Static helpers that build and show toasts. show skips a null context and an empty or null
 * message, and uses the long duration for messages over 20 characters. getTopToast builds a toast
 * with a custom view at the top-left, with a text width the caller gives and an entry animation,
 * and returns it without showing it.
 */
package com.miravex.wallet.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miravex.wallet.R;

public class RXToast {


    public static void show(Context context, String msg) {

        if (context != null) {
            // The toast is built before the emptiness check, so an empty message creates a toast
            // that is never shown.
            Toast toast = getToast(context, msg);
            if (!TextUtils.isEmpty(msg)) {
                // 21 characters give LENGTH_LONG, 20 give LENGTH_SHORT.
                if (msg.length() > 20) {
                    toast.setDuration(Toast.LENGTH_LONG);
                } else {
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        }
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            // Looks up the string, then applies the same rules as the String overload.
            RXToast.show(context, context.getString(resId));
        }
    }

    public static Toast getToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        return toast;
    }

    public static Toast getTopToast(Context context, String msg, int width) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_toast_top, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_popup);
        // The width is in pixels and is written straight into the text view's layout params.
        tv.getLayoutParams().width = width;
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_toast);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.in_from_top);
        ll.startAnimation(animation);

        // The caller must call show() on the returned toast.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
        toast.setView(v);
        tv.setText(msg);
        return toast;
    }
}
