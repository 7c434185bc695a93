/*
 * Shows a launch screen whose background depends on DateUtils.isSpring(), asks for
 * READ_PHONE_STATE, then runs a three-second countdown on a skip label before opening
 * MainActivity. The timer starts in onCreate when the permission is already held, or in
 * onRequestPermissionsResult once the dialog closes, whatever the answer. The timer's onFinish and
 * a tap on the label both end in pass(), whose isPassing flag lets the transition happen once.
 * onDestroy cancels the timer before releasing the view bindings.
 */
package com.miravex.wallet.ui.launch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miravex.wallet.R;
import com.miravex.wallet.base.util.DateUtils;
import com.miravex.wallet.ui.main.MainActivity;
import com.cytalin.libcommon.utility.LogUtil;

/**
 * 启动Activity
 */
public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Matched in onRequestPermissionsResult; results for any other request code fall through the
     * switch untouched.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 102;
    private Unbinder unbinder;

    @BindView(R.id.img_bg_load_res)
    ImageView mImageViewBg;
    @BindView(R.id.txt_count_down)
    TextView mTextViewCountDown;

    /**
     * Set by the first pass() call, so a tap that races the timer's onFinish cannot open
     * MainActivity twice.
     */
    private boolean isPassing;

    /**
     * Counts 3000 ms in 1000 ms ticks, and onTick writes into the bound label, so the timer must
     * not be started before ButterKnife.bind.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 2999 ms left shows 2, and 1998 ms shows 1.
            mTextViewCountDown.setText("跳过 " + String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            pass();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        setWindowForAPI21Plus();
        // Binding must follow setContentView so the annotated views exist in the layout.
        unbinder = ButterKnife.bind(this);     //Butterknife injection of controls

        if (DateUtils.isSpring()) {
            mImageViewBg.setImageResource(R.drawable.bg_launch_spring);
        } else {
            mImageViewBg.setImageResource(R.drawable.bg_launch);
        }

        // Hidden until READ_PHONE_STATE is answered, so the skip label and countdown appear only
        // once the permission dialog is gone.
        mTextViewCountDown.setVisibility(View.GONE);

        // When the permission is missing, the timer is not started here; it starts from
        // onRequestPermissionsResult. If the user refuses, a toast asks for it and the countdown
        // still runs.
        if (requestPhonePermission()) {
            mTextViewCountDown.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before unbinding so a pending onFinish cannot call pass() once the views are
        // cleared.
        timer.cancel();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * API 21 及以上的透明状态栏设置
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    private void setWindowForAPI21Plus() {
        // API >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clear translucent status and navigation bar flags
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_NAVIGATION);
            // Lay out content behind the status bar
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Allow draw extend system ui area
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @OnClick(R.id.txt_count_down)
    void pass() {
        if (!isPassing) {
            isPassing = true;
            toNextPage();
        }
    }

    /**
     * 去到下一页
     */
    private void toNextPage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // Finishing the splash keeps it off the back stack, so back from MainActivity does not
        // return here.
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 请求手机权限
     */
    private boolean requestPhonePermission() {
        // Returns true only when the permission is already held; otherwise it opens the system
        // dialog and returns false, leaving the countdown to the callback.
        boolean canRead = true;
        // 判断是否有读取手机状态权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            canRead = false;
            //申请READ_PHONE_STATE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_PHONE_STATE}, PERMISSION_READ_PHONE_STATE);
        }
        return canRead;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        switch (requestCode) {
            case PERMISSION_READ_PHONE_STATE:
                try {
                    // An empty grantResults array, as with an interrupted request, is handled as a
                    // refusal.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager
                            .PERMISSION_GRANTED) {
                        mTextViewCountDown.setVisibility(View.VISIBLE);
                        timer.start();
                    } else {
                        Toast.makeText(this, "请打开读取手机状态权限", Toast.LENGTH_LONG).show();
                        // The label is shown and the timer started on refusal too, so the app
                        // still moves on to MainActivity.
                        mTextViewCountDown.setVisibility(View.VISIBLE);
                        timer.start();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;
        }
    }
}
