/*
 * Abstract base activity that runs a fixed startup order and asks for the gesture password when
 * the app comes back to the foreground. onCreate reads local data, prepares the window, inflates
 * getLayoutId, and binds views with ButterKnife. It then builds the model and presenter from the
 * class's type arguments via TUtil and calls initViews and initPresenter. onStop marks the app
 * inactive once this package has no foreground process, and the next onResume then opens the
 * gesture check or setup screen for a logged-in user. Page timing goes to MobclickAgent, and one
 * lazily created progress dialog is shared by the show and hide methods.
 */
package com.miravex.wallet.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miravex.wallet.base.util.StringKit;
import com.miravex.wallet.base.util.TUtil;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.ui.paypwd.AlterGPwdActivity;
import com.miravex.wallet.ui.paypwd.CheckGPwdActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.DialogFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

/**
 * Activity基类
 *
 */

public abstract class BaseActivity<E extends BaseModel, T extends BasePresenter>
        extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Built by TUtil from type-argument index 0; index 1 gives mPresenter, so subclasses must
     * declare the model before the presenter.
     */
    public E mModel;
    public T mPresenter;

    private Unbinder unbinder;

    public static final int DLG_DISMISS_DELAY = 1000;
    /**
     * Created on the first showPbDlg call and reused afterwards.
     */
    private Dialog dlgPb;

    //标记app 是否处于可见的状态，用于区分切回前台
    private boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before getLayoutId and initViews, so values read from the Intent are ready for
        // both.
        initLocalData();

        setWindowForAPI21Plus();

        setContentView(getLayoutId()); //此方法必须在使用ButterKnife前调
        // Binding must follow setContentView, or ButterKnife would find no views.
        unbinder = ButterKnife.bind(this);

        // Created before initViews and initPresenter so both can use them.
        mModel = TUtil.getT(this, 0);
        mPresenter = TUtil.getT(this, 1);

        initViews(savedInstanceState);

        initPresenter();

        // These analytics settings are applied again every time any subclass is created.
        UMConfigure.setLogEnabled(false);

        UMConfigure.setEncryptEnabled(true);

        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_DUM_NORMAL);

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // setToDefaults sets fontScale to 1, so each call makes resources ignore the system font
        // size setting; BackActivity's color and drawable lookups pass through here.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    //Activity初始化本地数据，若有Intent的数据可以在此获取
    public abstract void initLocalData();

    /**
     * 布局文件id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initPresenter();

    /**
     * Used as the page name in the MobclickAgent onPageStart and onPageEnd calls.
     */
    public abstract String getActivityName();

    @Override
    protected void onDestroy() {
        // The presenter is told to finish, then loses its view and model references before being
        // dropped.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.setVM(null, null);
            mPresenter = null;
        }
        // Dismissed before the window is destroyed so the dialog is not left attached to a dead
        // activity.
        hidePbDlgNow();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();//友盟activity页面统计
        MobclickAgent.onPageStart(getActivityName());
        MobclickAgent.onResume(this);

        // isActive starts true, so the first resume after creation never asks for the gesture
        // password.
        if (!isActive) {
            isActive = true;
            checkGesturePassword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivityName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checks the whole app rather than this activity, so moving between the app's own screens
        // does not mark it inactive.
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }

    /**
     * 程序是否在前台运行
     *
     * @return
     */
    private boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * 标记为活跃状态，下次onResume时不检查手势密码
     */
    public void doNotCheckGPwd() {
        // Has an effect only when called after onStop cleared the flag and before the next
        // onResume.
        isActive = true;
    }

    /**
     * 检查手势密码是否输入
     */
    public void checkGesturePassword() {
        User userInfo = UserCenter.getInstance().getUser();
        // Users who are not logged in, or when there is no user, are never prompted.
        if (null != userInfo && userInfo.isLogin()) {
            if (StringKit.isNotEmpty(userInfo.getGesturePassword())) {
                Intent intent = new Intent(this, CheckGPwdActivity.class);
                // The "cancelable" false extra is passed to the check screen; the setup branch
                // below sends the same value.
                intent.putExtra("cancelable", false);
                startActivity(intent);

            } else {  //未设置手势密码，去设置
                Intent intent = new Intent(this, AlterGPwdActivity.class);
                // Mode 1 is the value both setup paths pass to AlterGPwdActivity.
                intent.putExtra("mode", 1);
                intent.putExtra("cancelable", false);
                startActivity(intent);
            }
        }
    }

    /**
     * 用户登录后设置手势密码
     */
    public void checkGesturePasswordAfterLogin() {
        User userInfo = UserCenter.getInstance().getUser();
        if (userInfo != null && userInfo.isLogin()) {
            // Opens setup only when no gesture password is stored; users who already have one see
            // nothing.
            if (!StringKit.isNotEmpty(userInfo.getGesturePassword())) {
                Intent intent = new Intent(this, AlterGPwdActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("cancelable", false);
                startActivity(intent);
            }
        }
    }


    /**
     * 5.0及以上版本使用沉浸式状态栏
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    private void setWindowForAPI21Plus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上版本

            Window window = getWindow();

            // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
            // window draw the system bar colors itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Content is laid out behind the status bar, with stable insets so the layout does not
            // jump when bars change.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            window.getDecorView().setSystemUiVisibility(option);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
    }


    /**
     * 显示dialog
     */
    public void showPbDlg() {
        if (dlgPb == null) {
            // Type 0 selects which dialog DialogFactory builds; it is created once with this
            // activity as context.
            dlgPb = DialogFactory.getDialog(this, 0);
        }
        // Showing is skipped if already visible, so repeated calls do not stack dialogs.
        if (!dlgPb.isShowing()) {
            dlgPb.show();
        }
    }

    /**
     * 隐藏dialog，立即
     */
    public void hidePbDlgNow() {
        if (dlgPb != null) {
            if (dlgPb.isShowing()) {
                dlgPb.dismiss();
            }
        }
    }

    /**
     * 隐藏dialog，延迟
     */
    public void hidePbDlgDelay(long delayMillis, final SimpleCallback callback) {
        if (dlgPb != null) {
            if (dlgPb.isShowing()) {
                // The Handler binds to the calling thread's Looper, so this must be called from a
                // Looper thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // If the activity is finishing when the delay ends, neither the dismiss
                        // nor the callback runs; a null or hidden dialog also skips the callback.
                        if (!isFinishing()) {
                            dlgPb.dismiss();

                            if (callback != null) {
                                callback.onCallback();
                            }
                        }
                    }
                }, delayMillis);
            }
        }
    }

}
