package com.miravex.wallet.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.view.widget.RXToast;

/**
 * 强制更新
 */

public class UpdateActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindString(R.string.title_update)
    String mTitle;

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_cancel)
    LinearLayout llyCancel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;  

    /**
     * Defaults to false, so a caller must pass isCancelable=true to make the prompt dismissable.
     */
    private boolean isCancelable;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        Intent intent = getIntent();
        isCancelable = intent.getBooleanExtra("isCancelable", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        hideActionBar();
        tvTitle.setText(mTitle);
        tvDialogTitle.setText(R.string.title_force_update_dlg);
        tvMsg.setText(R.string.fu_msg);
        tvText.setText(R.string.fu_confirm);
        tvCancel.setText(R.string.cancel);
        // A forced update (not cancelable) offers no cancel row.
        if (!isCancelable) {
            llyCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.tv_text)
    void onUpdate() {
        Uri uri = Uri.parse("market://details?id=" + MyApplication.getInstance().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Android Market is not installed");
            RXToast.show(this, MyApplication.getInstance().getString(R.string.toast_market_not_installed));
        }
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        // Cancel shares the back-key handling, so both take the same path for a given
        // isCancelable.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (isCancelable) {
            super.onBackPressed();
        } else {
            // Forced case: CLEAR_TOP removes the activities above an existing MainActivity in the
            // task, and the "exit" extra is delivered with the intent.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("exit", "com.miravex.wallet.exit");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//在开启的activity栈中，如果父类ActivityA加上这个标志位，则会清除其上
            startActivity(intent);
            // Closes this screen after launching MainActivity.
            finish();
        }
    }
}
