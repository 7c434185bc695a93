/*
 * Abstract base activity that wraps every content view in a shared frame with a custom toolbar
 * banner and a hidden no-network panel. All three setContentView overloads funnel into the
 * three-argument one. That overload inflates activity_back, installs the toolbar through
 * setActionBarLayout and initToolbar, and adds the caller's view into the content frame. The
 * banner views are protected fields for subclasses. A back click hides the soft keyboard and goes
 * back after a delay, and finish plays a slide transition. The refresh button hides the error
 * panel and calls the presenter's onStart again.
 */
package com.miravex.wallet.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.util.RXUtil;

/**
 * 带返回按钮的Activity的基类
 *
 */
public abstract class BackActivity<E extends BaseModel, T extends BasePresenter> extends BaseActivity<E, T> {

    public static final String TAG = BackActivity.class.getSimpleName();

    /**
     * This and the other banner fields are assigned by initToolbar and stay null until
     * setContentView has run.
     */
    protected LinearLayout llBg;
    protected TextView tvLeft;
    protected TextView tvRight;
    protected TextView tvTitle;
    protected ImageView ivDivider;

    // 没有网络
    private LinearLayout llyNoNetwork;
    /**
     * Assigned in setContentView; its click calls onNoNetworkClick.
     */
    private Button btnRefresh;


    @Override
    public void setContentView(int layoutResID) {
        // With a null parent the layout's own root params are dropped; the overloads below supply
        // MATCH_PARENT instead.
        View view = View.inflate(this, layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        // Each call inflates a new root, so calling setContentView again replaces the toolbar,
        // banner fields and error panel.
        View rootView = View.inflate(this, R.layout.activity_back, null);
        setActionBarLayout(rootView);
        llyNoNetwork = (LinearLayout) rootView.findViewById(R.id.lly_no_network);
        btnRefresh = (Button) rootView.findViewById(R.id.btn_refresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoNetworkClick();
            }
        });

        FrameLayout flBackContent = (FrameLayout) rootView.findViewById(R.id.fl_back_content);
        // A null view still yields the wrapper with toolbar and an empty content frame.
        if (view != null) {
            // The child always fills the frame; the params argument applies only to the wrapper
            // root passed to super.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            flBackContent.addView(view, lp);
        }
        super.setContentView(rootView, params);
    }

    /**
     * Get the action bar layout res id of toolbar.
     *
     * @return The layout res id of toolbar.
     */
    public int getActionBarLayoutRes() {
        // Subclasses may return another layout, but it must contain ll_bg, tv_banner_left,
        // tv_banner_title, tv_banner_right and iv_banner_divider, because initToolbar dereferences
        // all five.
        return R.layout.widget_banner_back;
    }

    public void hideActionBar() {
        // Looks in the activity's current view tree, so it only hides something after
        // setContentView; otherwise it does nothing.
        View v = findViewById(R.id.action_bar);
        if (null != v) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Set the toolbar of the given root view as the action bar, with a custom view.
     */

    public void setActionBarLayout(View rootView) {
        Toolbar actionBar = (Toolbar) rootView.findViewById(R.id.action_bar);
        // Title, logo and home are all disabled below, so only the custom banner view shows in the
        // toolbar.
        setSupportActionBar(actionBar);
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayUseLogoEnabled(false);
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowCustomEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Zero elevation removes the action bar shadow on Lollipop and newer.
                ab.setElevation(0);
            }
            ab.setCustomView(initToolbar(getActionBarLayoutRes()));
        }
    }

    private View initToolbar(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(layoutId, null);
        llBg = (LinearLayout) v.findViewById(R.id.ll_bg);
        tvLeft = (TextView) v.findViewById(R.id.tv_banner_left);
        tvTitle = (TextView) v.findViewById(R.id.tv_banner_title);
        tvRight = (TextView) v.findViewById(R.id.tv_banner_right);
        ivDivider = (ImageView) v.findViewById(R.id.iv_banner_divider);

        // These resource lookups go through BaseActivity.getResources, which resets the
        // configuration first.
        llBg.setBackgroundColor(getResources().getColor(R.color.theme_color));
        tvLeft.setTextColor(Color.WHITE);
        tvLeft.setVisibility(View.VISIBLE);

        Drawable dw = getResources().getDrawable(R.drawable.ic_arrow_left_white);
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);

        tvTitle.setTextColor(Color.WHITE);

        tvRight.setTextColor(Color.WHITE);
        ivDivider.setVisibility(View.GONE);
        return v;
    }


    @Override
    public void onBackPressed() {
        // An IllegalStateException from the back handling is swallowed, so a back press at a bad
        // moment does nothing instead of crashing.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {

        }
    }

    /**
     * 重写 finish()以实现 split 的效果
     */
    @Override
    public void finish() {
        super.finish();
        // Called right after finish so this slide replaces the default exit animation.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void onBackClick(View view) {
        // Repeated taps are dropped by RXUtil.isFastClick.
        if (RXUtil.isFastClick(view)) {
            return;
        }

        if (getCurrentFocus() != null) {
            InputMethodManager imem = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (imem.isActive()) {
                // 先收起软键盘，再延迟返回
                imem.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                // The 300 ms delay lets the keyboard close before the screen leaves; the Handler
                // binds to the calling thread, which is the main thread for a click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 300);
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    public void onRightClick(View view) {
        onRightClick();
    }

    /**
     * Empty hook for subclasses; the view overload above forwards here.
     */
    public void onRightClick() {
    }

    /**
     * 没有网络后网络后刷新 按钮的点击
     */
    public void onNoNetworkClick() {
        hideNetError();
        // Relies on mPresenter, which BaseActivity.onCreate assigns from the type arguments.
        mPresenter.onStart();
    }

    /**
     * 显示网络连接错误
     */
    public void showNetError() {
        // llyNoNetwork exists only after setContentView, so calling this or hideNetError earlier
        // throws a NullPointerException.
        llyNoNetwork.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏网络连接错误
     */
    public void hideNetError() {
        llyNoNetwork.setVisibility(View.GONE);
    }

}
