/*
 * Hosts the wallet's main screen, which has three bottom tabs, each a fragment that FragmentHelper
 * switches inside ll_main_page. A tab change goes from the view to the presenter and back to
 * showTab. showTab resets the checkmarks, sets the title and header colour, and swaps the
 * fragment, but sends logged-out users to login instead of showing the second tab. Intents
 * delivered to the running activity can exit the app, clear fragments after login, or jump to a
 * tab. A static field exposes the live activity, and a static flag with a delayed Handler message
 * makes leaving take two back presses within two seconds.
 */
package com.miravex.wallet.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.miravex.wallet.HceApplicationController;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.DateUtils;
import com.miravex.wallet.base.util.FragmentHelper;
import com.miravex.wallet.ui.login.InputMobileActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.RXToast;

public class MainActivity extends BackActivity<MainActModel, MainActPresenter> implements MainActContract.View {
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Tab indexes match the show_tab values handled in onNewIntent, and each FRAG_ID string is the
     * key FragmentHelper uses to switch or find that tab's fragment.
     */
    public static final int TAB_1 = 0;

    public static final String FRAG_ID_1 = "com.miravex.wallet.tab1";

    public static final int TAB_2 = 1;

    public static final String FRAG_ID_2 = "com.miravex.wallet.tab2";

    public static final int TAB_3 = 2;

    public static final String FRAG_ID_3 = "com.miravex.wallet.tab3";

    @BindView(R.id.ctv_btm_nav_1)
    CheckedTextView ctvBtmNav_1;

    @BindView(R.id.ctv_btm_nav_2)
    CheckedTextView ctvBtmNav_2;

    @BindView(R.id.ctv_btm_nav_3)
    CheckedTextView ctvBtmNav_3;

    private FragmentHelper fmHelper;

    /**
     * The last tab asked for. It starts as the first tab, and initViews only shows it when there
     * is no saved state.
     */
    private int willTab = TAB_1;

    /**
     * Static reference to the live activity. onDestroy clears it only if it still points here, so
     * destroying an older instance doesn't wipe a newer one.
     */
    private static MainActivity instance = null;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HceApplicationController.getInstance().startUnionService();//启动Service
        instance = this;

        IntentFilter filter = new IntentFilter();
        filter.addAction(EXIT_APP);
        // Any broadcast with the EXIT_APP action finishes this activity; onDestroy unregisters the
        // receiver.
        registerReceiver(freshReceiver, filter);
    }

    @Override protected void onDestroy() {
        unregisterReceiver(freshReceiver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // fmHelper is created in initViews, so saving state relies on initViews having run first.
        fmHelper.saveStateSimple(outState);
    }

    public static final String EXIT_APP = "com.miravex.wallet.exit";

    // The tabs ask for permissions through this activity, so the answer goes on to the tab shown.
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = fmHelper.getCurrentFragment();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
	//退出APP
        if (EXIT_APP.equals(intent.getStringExtra("exit"))) {
            // Exit path: if is_logout is true the login screen opens first, then this activity
            // finishes and none of the tab handling below runs.
            boolean isLogout = intent.getBooleanExtra("is_logout", false);
            if (isLogout) {
                //注销进入登录页
                Intent toLoginIntent = new Intent(this, InputMobileActivity.class);
                startActivity(toLoginIntent);
            }
            finish();
            return;
        }

        //登陆
        boolean login = intent.getBooleanExtra("login", false);
        if (login) {
            // Runs before the tab switch below, so the chosen tab is switched in after the
            // fragments are cleared.
            fmHelper.clearFragments();
            checkGesturePasswordAfterLogin();
        }

        //切换tab
        int showTab = intent.getIntExtra("show_tab", 0);
        // The current fragment is read before the switch, so the refresh and reload below act on
        // it only if that tab was already showing. A missing show_tab extra selects tab 0.
        Fragment fragment = fmHelper.getCurrentFragment();
        // Values other than 0, 1 or 2 change nothing.
        switch (showTab) {
            case 0:
                clickMenuTab1();
                //是否刷新账户金额
                boolean refreshAmount = intent.getBooleanExtra("refreshAmount", false);
                // refreshAccInfo runs only when the home tab was already current and refreshAmount
                // is true.
                if (fragment instanceof MainFragment && refreshAmount) {
                    ((MainFragment) fragment).refreshAccInfo();
                }
                break;
            case 1:
                clickMenuTab2();
                break;
            case 2:
                clickMenuTab3();
                // The mine fragment reloads its data if it was already showing.
                if (fragment instanceof MineFragment) {
                    ((MineFragment) fragment).loadData();
                }
                break;
        }
    }

    @Override public String getActivityName() {
        return getString(R.string.title_main);
    }

    @Override public void initLocalData() {
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override public void initViews(Bundle savedInstanceState) {
        if (DateUtils.isSpring()) {
            llBg.setBackgroundColor(getResources().getColor(R.color.theme_spring));
        } else {
            llBg.setBackgroundColor(getResources().getColor(R.color.theme_color));
        }
        tvLeft.setVisibility(View.GONE);
        // Must exist before showTab, restoreFromBundle, onSaveInstanceState and
        // onRequestPermissionsResult use it.
        fmHelper = new FragmentHelper(this, getSupportFragmentManager(), R.id.ll_main_page);
        // On a fresh start the default tab is shown. After recreation the helper restores its
        // fragments from the bundle instead of switching tabs.
        if (savedInstanceState == null) {
            showTab(willTab);
        } else {
            fmHelper.restoreFromBundle(savedInstanceState);
        }

        //加载本地用户保存的数据
        UserCenter.getInstance().loadLoginUser();
        checkGesturePassword();
    }

    @Override public void initPresenter() {
        ((MainActPresenter) mPresenter).setVM(mModel, this);
        mPresenter.onStart();
    }

    @Override public void showTab(int willTab) {
        // All three checkmarks are cleared first, and the chosen tab's checkmark is set below.
        resetBtmNavAll();
        Intent intent = null;
        String id = null;
        UserCenter uc = UserCenter.getInstance();
        switch (willTab) {
            case TAB_1:
                //退出登陆后，MainFragment刷新数据
                if (!uc.isLogin()) {
                    // Fetched by key rather than as the current fragment, so it may be hidden; a
                    // null result or another type skips the refresh.
                    Fragment fragment = fmHelper.getFragmentFromManager(MainActivity.FRAG_ID_1);
                    if (fragment instanceof MainFragment) {
                        ((MainFragment) fragment).refreshAccInfo();
                    }
                }
                tvTitle.setText(R.string.title_main);
                if (DateUtils.isSpring()) {
                    llBg.setBackgroundColor(getResources().getColor(R.color.theme_spring));
                } else {
                    llBg.setBackgroundColor(getResources().getColor(R.color.theme_color));
                }
                checkBtmNav(ctvBtmNav_1);
                intent = new Intent(this, MainFragment.class);
                id = FRAG_ID_1;
                break;
            case TAB_2://跳转到登录页面
                // A logged-out user is taken to the login screen, and no fragment switch happens.
                if (!uc.isLogin()) {
                    Intent intent1 = new Intent(this, InputMobileActivity.class);
                    startActivity(intent1);
                    return;
                }
                tvTitle.setText("美好生活");
                llBg.setBackgroundColor(getResources().getColor(R.color.theme_color));
                checkBtmNav(ctvBtmNav_2);
                intent = new Intent(this, WebViewFragment.class);
                id = FRAG_ID_2;
                break;
            case TAB_3:
                tvTitle.setText(R.string.title_mine);
                llBg.setBackgroundColor(getResources().getColor(R.color.theme_color));
                checkBtmNav(ctvBtmNav_3);
                intent = new Intent(this, MineFragment.class);
                id = FRAG_ID_3;
                break;
        }

        // Only a matched case sets these, so an unknown tab index just clears the checkmarks.
        if (intent != null && id != null) {
            fmHelper.switchFragment(id, intent, FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
    }

    public void clickMenuTab1() {
        btmNavClick(ctvBtmNav_1);
    }

    public void clickMenuTab2() {
        btmNavClick(ctvBtmNav_2);
    }

    public void clickMenuTab3() {
        btmNavClick(ctvBtmNav_3);
    }

    /**
     * Maps a nav view's id to its tab index and sends it through the presenter, which calls
     * showTab; other ids do nothing. Example: clickMenuTab3 passes ctvBtmNav_3, so willTab becomes
     * 2.
     */
    public void btmNavClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_btm_nav_1:
                willTab = TAB_1;
                mPresenter.onNavClick(willTab, false);
                break;
            case R.id.ctv_btm_nav_2:
                willTab = TAB_2;
                mPresenter.onNavClick(willTab, false);
                break;
            case R.id.ctv_btm_nav_3:
                willTab = TAB_3;
                mPresenter.onNavClick(willTab, false);
                break;
        }
    }

    private void resetBtmNavAll() {
        resetBtmNav(ctvBtmNav_1);
        resetBtmNav(ctvBtmNav_2);
        resetBtmNav(ctvBtmNav_3);
    }

    private void checkBtmNav(CheckedTextView view) {
        view.setChecked(true);
    }

    private void resetBtmNav(CheckedTextView view) {
        view.setChecked(false);
    }

    /**
     * Finishes this activity on the EXIT_APP broadcast registered in onCreate.
     */
    private BroadcastReceiver freshReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Static, so every MainActivity instance shares it. The handler's delayed message sets it back
     * to false.
     */
    private static boolean isExit = false;
    private static Handler handler = new Handler() {

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override public void onBackPressed() {
        // The first press shows a prompt and arms the flag for 2000 ms, and a second press within
        // that time closes the cardlet client and finishes. Example: presses at 0 s and 1.5 s
        // exit, while presses at 0 s and 2.5 s only prompt twice.
        if (!isExit) {
            isExit = true;
            RXToast.show(this, R.string.exit_prompt);
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            //关闭正在运行的cardlet
            HceApplicationController.getInstance().closeCpClientWhenPossible();
            finish();
        }
    }
}
