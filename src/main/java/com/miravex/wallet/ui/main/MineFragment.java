/*
 * Shows the account page: a masked mobile number and a logout button for a logged-in user, plus
 * entries for repayment, bank card, gesture password, help and about. initPresenter wires
 * mPresenter to mModel and this fragment, then calls onStart, and loadData fills the header from
 * UserCenter. Clicks first check login and account state, sending the user to login or ID-card
 * capture when needed. The bank-card entry goes through mPresenter.queryBindDebitCard, which
 * answers with queryBindDebitCardSuccess or handleException. requestStart and requestDone show and
 * hide the host activity's progress dialog.
 */
package com.miravex.wallet.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseFragment;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.StringKit;
import com.miravex.wallet.bean.BankCardInfo;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.ui.activate.ShotIdCardActivity;
import com.miravex.wallet.ui.card.MyRepayCardActivity;
import com.miravex.wallet.ui.common.ComingSoonActivity;
import com.miravex.wallet.ui.login.InputMobileActivity;
import com.miravex.wallet.ui.paypwd.AlterGPwdActivity;
import com.miravex.wallet.ui.repay.RepayMainActivity;
import com.miravex.wallet.ui.web.WebActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.DialogInterface;
import com.miravex.wallet.view.dlg.YesOrNoDialog;
import com.miravex.wallet.view.widget.RXToast;
import com.umeng.analytics.dplus.UMADplus;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment<MineModel, MinePresenter>
        implements MineContract.View {
    public static final String TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.img_head)
    ImageView mImageViewHead;

    @BindView(R.id.txt_name)
    TextView mTextViewName;

    @BindView(R.id.txt_mobile)
    TextView mTextViewMobile;

    @BindView(R.id.btn_confirm_mine)
    TextView mBtnConfirm;

    /**
     * Filled from string resources at bind time and returned as the fragment name.
     */
    @BindString(R.string.title_mine)
    String mTitle;

    public MineFragment() {
    }

    @Override
    public String getFragmentName() {
        return mTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        final UserCenter uc = UserCenter.getInstance();
        User user = uc.getUser();
        // With no user the page switches to its logged-out state and stops.
        if(user == null){
            initlogoutView();
            return;
        }
        String mobile = user.getMobile();
        // Only an 11-character number is masked, keeping the first three and last four characters,
        // so 12345678901 shows as 123****8901; any other length leaves the text view as it was.
        if(mobile != null && mobile.length() == 11){
            mTextViewMobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
        }
        mBtnConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    /**
     * Shows a fixed not-logged-in message and hides the logout button; also used after a
     * successful logout.
     */
    public void initlogoutView(){
        mTextViewMobile.setText("您暂未登录");
        mBtnConfirm.setVisibility(View.GONE);
    }

    void onClickChangePwd(){
        Intent intent = new Intent(getActivity(), ComingSoonActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rly_account)
    void onClickName(){
        final UserCenter uc = UserCenter.getInstance();
        if(!uc.isLogin()){
            Intent intent = new Intent(getActivity(), InputMobileActivity.class);
            startActivity(intent);
            return;
        }
    }

    @OnClick(R.id.txt_repay)
    void onClickRepay(){
        dplusTrack("点击我要还款按钮");
        // Repayment opens only when the check returns true; on false the check has already
        // navigated or shown a message.
        if(isAccoutActivedOrWaitActive()){
            Intent intent = new Intent(getActivity(), RepayMainActivity.class);
            startActivity(intent);
        }

    }

    @OnClick(R.id.txt_bank_card)
    void onClickBankCard(){
        dplusTrack("点击我的银行卡按钮");
        if(isAccoutActivedOrWaitActive()){
            final User user = UserCenter.getInstance().getUser();
            // The user is non-null here because the check returns true only for a logged-in,
            // non-null user.
            mPresenter.queryBindDebitCard(user.getCustomerId());

        }
    }

    @OnClick(R.id.txt_gesture_mine)
    void onClickGesture(){
        final UserCenter uc = UserCenter.getInstance();
        if(!uc.isLogin()){
            Intent intent = new Intent(getActivity(), InputMobileActivity.class);
            startActivity(intent);
        }else{
            final User user = UserCenter.getInstance().getUser();
            if (null != user) {
                Intent intent = new Intent(getActivity(), AlterGPwdActivity.class);

                // Mode 0 is passed when a gesture password is stored and mode 1 when none is.
                if (StringKit.isNotEmpty(user.getGesturePassword())) {
                    intent.putExtra("mode", 0);
                } else {
                    intent.putExtra("mode", 1);
                }
                intent.putExtra("cancelable", true);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.txt_help_mine)
    void onClickHelp(){
        dplusTrack("点击帮助中心按钮");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", "帮助中心");
        intent.putExtra("url", "http://wallet.example/public/ad/help.html");
        startActivity(intent);
    }

    @OnClick(R.id.txt_about_us_mine)
    void onClickAboutUs(){
        dplusTrack("点击关于我们按钮");
        Intent intent = new Intent(getActivity(), AboutUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_confirm_mine)
    void submit(){
        YesOrNoDialog dlgLogout = new YesOrNoDialog(getActivity(), R.style.YesOrNoDialog);
        dlgLogout.setTitle(getString(R.string.prompt));
        dlgLogout.setMsg("确定退出吗？");
        // On confirm, the saved token and applyQrStatus preferences are cleared only when logout()
        // returns true, after which the logged-out view is shown; cancelling changes nothing.
        dlgLogout.setCallback(new DialogInterface() {
            @Override
            public void onPositiveClick(String text) {
                if(UserCenter.getInstance().logout()){
                    PreferenceKit.putString(MineFragment.this.getContext(), "token", "");
                    PreferenceKit.putString(MineFragment.this.getContext(), "applyQrStatus", "");
                    initlogoutView();
                }
            }
            @Override
            public void onNegativeClick() {
            }
        });
        dlgLogout.show();
    }


    /**
     * Returns true for a logged-in user with a card number or apply state 102. State 101 shows a
     * toast, any other state opens ID-card capture, and a logged-out user is sent to login, all
     * returning false. A logged-in session with a null user returns false with no action.
     */
    private boolean isAccoutActivedOrWaitActive() {
        final UserCenter uc = UserCenter.getInstance();
        if(uc.isLogin()){
            final User user = uc.getUser();
            if(user != null){
                if(!TextUtils.isEmpty(user.getZytCardNo())
                        || (user.getApplyState() == 102)){
                    //激活，或等待激活，返回true
                    return true;
                }else if(user.getApplyState() == 101){
                    RXToast.show(getActivity(), "资料加急审核中");
                    return false;
                }else{
                    Intent intent = new Intent(getActivity(), ShotIdCardActivity.class);
                    startActivity(intent);
                }
            }
        }else{
            Intent intent = new Intent(getActivity(), InputMobileActivity.class);
            startActivity(intent);
        }

        return false;
    }

    @Override
    public void queryBindDebitCardSuccess(BankCardInfo bankCardInfo) {
        Intent intent = new Intent(getActivity(), MyRepayCardActivity.class);
        // The bank card info reaches the card screen as the "debitCard" extra.
        intent.putExtra("debitCard", bankCardInfo);
        startActivity(intent);
    }

    @Override
    public void handleException(String code, String msg) {
        // Code "0001" sends the user to ID-card capture; any other code shows msg as a toast.
        if("0001".equals(code)) {
            //未绑卡
            Intent intent = new Intent(getActivity(), ShotIdCardActivity.class);
            startActivity(intent);
        }else {
            showMsg(msg);
        }
    }

    @Override
    public void showMsg(String msg) {
        RXToast.show(getActivity(), msg);
    }

    @Override
    public void requestStart() {
        // The cast assumes the host is a BackActivity; a null activity skips the dialog.
        BackActivity activity = (BackActivity) getActivity();
        if (activity != null) {
            activity.showPbDlg();
        }
    }

    @Override
    public void requestDone(SimpleCallback callback) {
        // The callback argument is not invoked here; only the dialog is hidden.
        BackActivity activity = (BackActivity) getActivity();
        if (activity != null) {
            activity.hidePbDlgNow();
        }
    }

    /**
     * Sends an analytics event to Umeng with the given event id and a fixed page attribute.
     */
    private void dplusTrack(String eventId) {
        Map<String, Object> m = new HashMap<>();
        m.put("页面", "我的");
        UMADplus.track(getContext(),
                eventId,
                m);
    }
}
