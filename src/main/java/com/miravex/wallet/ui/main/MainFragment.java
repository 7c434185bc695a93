/*
 * Home screen that shows credit amounts, an application-status panel, an auto-scrolling ad
 * carousel and shortcut buttons. The presenter's index response drives most of the state: it
 * stores notice, merchant and QR flags in preferences, saves the apply state on the cached User,
 * and calls updateView, which switches the panels on that state (101 in review, 102 approved, 104
 * or 109 rejected). Most click handlers first call isAccoutActivedOrWaitActive, which routes a
 * user who is not ready to login or ID capture. The quick-pass button runs a chain of steps: NFC
 * permission, the default payment service check, HCE controller setup, a trade password dialog,
 * then a captcha dialog whose callbacks revoke old cards, apply for a new payment card and
 * activate it.
 */
package com.miravex.wallet.ui.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.ApduService;
import com.miravex.wallet.HceApplicationController;
import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseFragment;
import com.miravex.wallet.base.util.DateUtils;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.RXUtil;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.HomeConstant;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.OnItemClickListener;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.net.resp.ActiveZytCardResponse;
import com.miravex.wallet.net.resp.AdResponse;
import com.miravex.wallet.net.resp.BindAcctPointsResponse;
import com.miravex.wallet.net.resp.IndexResponse;
import com.miravex.wallet.net.resp.QueryBocPointsResponse;
import com.miravex.wallet.ui.activate.ShotIdCardActivity;
import com.miravex.wallet.ui.common.ComingSoonActivity;
import com.miravex.wallet.ui.loan.LoanEditActivity;
import com.miravex.wallet.ui.login.InputMobileActivity;
import com.miravex.wallet.ui.point.PointWebActivity;
import com.miravex.wallet.ui.qr.QrCheckMobileActivity;
import com.miravex.wallet.ui.qr.QrCodeActivity;
import com.miravex.wallet.ui.qr.QrSetPayPwdActivity;
import com.miravex.wallet.ui.record.TradeRecordActivity;
import com.miravex.wallet.ui.repay.ApplyInstalActivity;
import com.miravex.wallet.ui.repay.RepayMainActivity;
import com.miravex.wallet.ui.web.WebBrowserActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.ConfirmDialog;
import com.miravex.wallet.view.dlg.DialogInterface;
import com.miravex.wallet.view.widget.AutoViewPager;
import com.miravex.wallet.view.widget.IndexerView;
import com.miravex.wallet.view.widget.RXToast;
import com.gieseckedevrient.android.hceclient.CPSApplicationInterface;
import com.gieseckedevrient.android.hceclient.CPSClient;
import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.cytalin.libcommon.utility.LogUtil;
import com.umeng.analytics.dplus.UMADplus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页
 */
public class MainFragment extends BaseFragment<MainModel, MainPresenter> implements MainContract.View {

    /**
     * Log tag used when a permission request throws.
     */
    public static final String TAG         = MainFragment.class.getSimpleName();
    /**
     * Copy of the cached user's apply state as last read by updateView; it is 0 when there is no
     * user or after logout. constantsIndexSuccess checks it so an approved user's amounts are not
     * replaced by the generic defaults.
     */
    private             int    mApplyState = 0;

    @BindString(R.string.title_main) String mTitle;

    @BindView(R.id.txt_amount_prompt) TextView mTextViewAmountPrompt;

    @BindView(R.id.txt_apply) TextView mTextViewApply;

    @BindView(R.id.txt_point) TextView mTextViewPoint;

    @BindView(R.id.txt_amount) TextView mTextViewAmt;

    @BindView(R.id.vp_ads) AutoViewPager vpAds;

    @BindView(R.id.index_ads) IndexerView adIndexer;

    @BindView(R.id.lly_point_ad) LinearLayout mLlyPointAd;

    @BindView(R.id.lly_apply_result) LinearLayout mLlyApplyResult;
    @BindView(R.id.img_apply_result) ImageView    mImageViewApplyResult;
    @BindView(R.id.txt_prompt_1_apply_result) TextView mTextViewPrompt1;
    @BindView(R.id.txt_prompt_2_apply_result) TextView mTextViewPrompt2;
    @BindView(R.id.btn_confirm_apply_result) Button     mButtonApplyResult;
    @BindView(R.id.lly_apply_progress) LinearLayout     mLlyApplyProgress;

    /**
     * Width-to-height ratio of the ad banner; for example, a screen 1080 px wide gives a banner
     * 1080 / 3.75 = 288 px tall.
     */
    private static final double MIDDLE_SCALE = 3.75;

    private AdAdapter          adAdapter;
    private ConfirmDialog      mNoticeDialog;
    private HceApplicationController mHceController;

    private CaptchaDialogFragment mCaptchaDialogFragment;

    /**
     * Formatted total credit line, used only in the first-approval message.
     */
    private String showBaseTotCreLine;
    /**
     * Mobile number from the points query; it stays null until queryBocPointsSuccess runs, and
     * while null the point service button only shows a toast.
     */
    private String mMobileId;
    /**
     * Points total passed to the points page and refreshed from that page's result in
     * onActivityResult.
     */
    private String mTotalPoints;
    /**
     * Remaining credit line exactly as received from the server, before any conversion, also saved
     * under "maxLoanAmount".
     */
    private String mTotalAmt;
    /**
     * Only the exact value "Y" enables the QR flow; null or any other value shows the coming-soon
     * toast.
     */
    private String mQrPay;
    /**
     * Set only when an approved index response carries account info; it is passed to the loan
     * screen and may be null.
     */
    private String loanRateDesc;

    @Override
    public String getFragmentName() {
        return mTitle;
    }

    // 按日期选择节日布局或普通布局
    @Override
    public int getLayoutId() {
        // The layout is chosen each time the view is created, so both layouts must contain every
        // ID the binder requires or binding fails.
        return DateUtils.isSpring() ? R.layout.fragment_main_spring : R.layout.fragment_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: logged-out defaults are set first and the carousel is built, then
        // updateView overwrites the panels from the cached user's state.
        initlogoutView();
        initAdView();
        updateView();
    }

    @Override
    public void loadData() {
        // Starts the presenter's requests; their results come back through the MainContract.View
        // callbacks further down.
        mPresenter.onStart();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel auto-scrolls only while the fragment is resumed and is stopped again in
        // onPause.
        vpAds.start();
    }

    @Override
    public void onPause() {
        vpAds.stop();
        super.onPause();
    }

    public void initlogoutView() {

        // Shows values that constantsIndexSuccess saved in preferences. Before the first constants
        // response they are whatever PreferenceKit returns for a missing key.
        mTextViewAmountPrompt.setText("最高可借（元）");
        String maxCerLine = PreferenceKit.getString(getContext(), "maxCerLine");
        mTextViewAmt.setText(NumUtils.stringToMoneyFormat2d(maxCerLine));
        String unloanedDesc = PreferenceKit.getString(getContext(), "unloanedDesc");
        mTextViewPoint.setText(unloanedDesc);

        mTextViewApply.setText("申请");
        mTextViewApply.setEnabled(true);

        mLlyApplyResult.setVisibility(View.GONE);
    }

    private void initAdView() {
        // The container height is derived from the screen width and MIDDLE_SCALE, so the banner
        // keeps the same ratio on every screen.
        FrameLayout fl           = (FrameLayout) mRootView.findViewById(R.id.fl_top_container);
        int         imgWidth     = MyApplication.getDisplayMetrics().widthPixels;
        int         imgHeight    = (int) (imgWidth / MIDDLE_SCALE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth,
                imgHeight);
        fl.setLayoutParams(params);

        adAdapter = new AdAdapter(getActivity(), imgWidth, imgHeight);
        adAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<AdResponse.Ad> ads = adAdapter.getAds();

                if (ads != null && ads.size() > 0) {
                    // The pager uses a large virtual position to loop, so the position is reduced
                    // modulo the ad count; for example, position 10003 with 3 ads selects ad 1.
                    int      index = position % ads.size();
                    AdResponse.Ad ad    = ads.get(index);
                    String  url   = ad.getAdUrl();

                    Map<String, Object> map = new HashMap<>();
                    // Every banner click is tracked with the same fixed ad ID value, whichever ad
                    // was tapped.
                    map.put("广告ID", "未定义");
                    dplusTrack("点击广告Banner", map);

                    // An ad without a URL is still tracked but opens nothing.
                    if (! TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }
        });

        vpAds.setAdapter(adAdapter);

        vpAds.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpAds.updateCurrentPosion();
                int size  = adAdapter.getTrueSize();
                // Maps the virtual page position onto the real ad index so the dot indicator
                // follows the carousel.
                int index = position % size;
                adIndexer.select(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses auto-scroll; any other state (idle or settling) resumes it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    vpAds.pause(true);
                } else {
                    vpAds.pause(false);
                }
            }
        });

        // Starting at virtual position 10000 leaves room to swipe backwards. The first ad shown is
        // 10000 % count; for example, 4 ads start on index 0 and 3 ads on index 1.
        vpAds.setCurrentItem(10000);
    }

    private void updateIndexer(int size, int vpCurIndex) {
        // sz is at least 1 so the modulo below cannot divide by zero when there are no ads; the
        // indexer itself still receives the real size.
        int sz = (size > 0 ? size : 1);
        adIndexer.initIndexer(size, 0);
        adIndexer.select(vpCurIndex % sz);

        // The dots are hidden when there are fewer than two ads, since there is nothing to page
        // through.
        if (adIndexer.getCount() < 2) {
            adIndexer.setVisibility(View.GONE);
        } else {
            adIndexer.setVisibility(View.VISIBLE);
        }
    }

    // app主页上申请按钮
    @OnClick(R.id.txt_apply)
    void onClickOpenNow() {
        // A user who is not ready is only tracked here, because the check itself has already
        // started the login or ID-capture screen. A ready user goes down the same path as the cash
        // button.
        if (!isAccoutActivedOrWaitActive()) {
            dplusTrack("点击申请按钮");
        } else {
            onClickCash();
        }
    }

    // 扫一扫
    @OnClick(R.id.lly_scan)
    void onClickScan() {
        dplusTrack("点击扫一扫按钮");
        if (isAccoutActivedOrWaitActive()) {
            Intent intent = new Intent(getActivity(), ComingSoonActivity.class);
            startActivity(intent);
        }
    }

    // 点击二维码按钮
    @OnClick(R.id.lly_qr)
    void onClickQR() {
        dplusTrack("点击二维码按钮");
        if (isAccoutActivedOrWaitActive()) {
            if (!"Y".equals(mQrPay)) {
                RXToast.show(getActivity(), "敬请期待");
            } else {
                Intent intent;

                String applyQrStatus = PreferenceKit.getString(getActivity(), "applyQrStatus");

                // The QR step comes from the index response: a bound card opens the QR code
                // directly, a completed contract or pay password goes to mobile verification, and
                // any other value (including none) starts pay password setup.
                if ("tieCardNoSucc".equals(applyQrStatus)) {
                    intent = new Intent(getActivity(), QrCodeActivity.class);
                } else if ("tieContractSucc".equals(applyQrStatus) || "payPasswordSucc".equals(
                        applyQrStatus)) {
                    intent = new Intent(getActivity(), QrCheckMobileActivity.class);
                    intent.putExtra("mobileNo", UserCenter.getInstance().getUser().getMobile());
                } else {
                    intent = new Intent(getActivity(), QrSetPayPwdActivity.class);
                }

                startActivity(intent);
            }
        }
    }
    // 点击去借款按钮
    @OnClick(R.id.lly_cash)
    void onClickCash() {
        dplusTrack("点击去借款按钮");

        // While the server's notice flag is on, this button only shows the notice and never opens
        // the loan screen, whatever the login state.
        boolean notifyStatus = PreferenceKit.getBoolean(getActivity(), "notifyStatus");
        if (notifyStatus) {
            showNotice();
        } else if (isAccoutActivedOrWaitActive()) {
            Intent intent = new Intent(getActivity(), LoanEditActivity.class);
            intent.putExtra("loanRateDesc", loanRateDesc);
            startActivity(intent);
        }
    }

    // 圆圈的掌上通按钮
    @OnClick(R.id.lly_quick_pass)
    void onClickQuickPass() {
        // When the NFC permission is missing, requestPhonePermission asks for it and returns
        // false. onRequestPermissionsResult does not resume this flow, so the user has to tap
        // again.
        if (requestPhonePermission()) {
            // This may launch the system prompt to change the default payment app; the flow
            // carries on without waiting for the user's choice.
            checkApduService();
            mHceController = HceApplicationController.getCtl();
            if (mHceController.isNFCCanUse()) {
                mHceController.initializeCpClient();
                // isAccoutActived may itself open login, ID capture or the activation password
                // dialog, and it returns false in those cases.
                if (isAccoutActived()) {
                    CPSClient client = mHceController.getRunningCpClient();
                    if (null != client) {
                        CPSPaymentCard defaultPaymentCard = client.getDefaultPaymentCard();
                        if (null != defaultPaymentCard) {
                            CPSPaymentCard.CardState state = defaultPaymentCard.getState();
                            //判断是否有可用的卡
                            if (state == CPSPaymentCard.CardState.ACTIVATED || state == CPSPaymentCard.CardState.READY) {
                                return;
                            }
                        }
                    }
                    // Reached when there is no running client, no default card, or the card is in
                    // any other state: the trade password is saved on the user, then the captcha
                    // dialog starts provisioning.
                    TradePwdCheckDialogFragment fragmentHomeAct = TradePwdCheckDialogFragment.newInstance(new TradePwdCheckDialogFragment
                            .PwdClickListener() {
                        @Override
                        public void pwdListener(String pwd) {
                            UserCenter      uc   = UserCenter.getInstance();
                            User user = uc.getUser();
                            user.setTradePwd(pwd);
                            uc.insertOrUpdate(user);
                            showCaptchaDialogFragment();
                        }
                    });
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.add(fragmentHomeAct, "pwd_check_dialog");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state; the dialog may then be lost if that state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    private void checkApduService() {
        Context context = getContext();
        // The adapter is null on devices without NFC; in that case the method does nothing.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter != null) {
            CardEmulation cardEmulation = CardEmulation.getInstance(adapter);
            ComponentName componentName = new ComponentName(context, ApduService
                    .class);
            // Only when this app's ApduService is not the default payment service is the system
            // change-default screen started; otherwise a toast confirms it already is.
            boolean isDefault = cardEmulation.isDefaultServiceForCategory(componentName, CardEmulation
                    .CATEGORY_PAYMENT);
            if (!isDefault) {
                ComponentName component = new ComponentName(context, ApduService
                        .class);
                Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
                intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
                intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, component);

                startActivity(intent);
            } else {
                RXToast.show(getActivity(), "当前应用已经是HCE默认支付应用");
            }

        }
    }

    private void showCaptchaDialogFragment() {
        CaptchaDialogFragment.CaptchaClickListener captchaClickListener = new CaptchaDialogFragment.CaptchaClickListener() {
            @Override
            public void onClickSendCaptcha() {
                // If cards remain, they are all revoked first, and a new card is applied for only
                // when a deletion event brings the count to 0. The callback is set before
                // revokeAllCard so those events are not missed.
                int restCardCount = mHceController.getRestCPSCardCount();
                if (restCardCount != 0) {
                    mHceController.setCallback(new SimpleCallback() {
                        @Override
                        public void onCallback(Object... args) {
                            // The controller's callback is expected to pass a PaymentCardEvent as
                            // its first argument.
                            CPSApplicationInterface.PaymentCardEvent event = (CPSApplicationInterface.PaymentCardEvent) args[0];
                            if (event == CPSApplicationInterface.PaymentCardEvent.CARD_DELETED && mHceController.getRestCPSCardCount() ==
                                    0) {
                                User user = UserCenter.getInstance().getUser();
                                mPresenter.applyCPSPaymentCard(user.getZytCardNo(),
                                        user.getTradePwd(), user.getUserName(), user.getIdCardNum(), user.getMobile());
                            }
                        }
                    });
                    mHceController.revokeAllCard();
                } else {
                    // With no cards left, the card is applied for straight away; the later
                    // activation event dismisses the captcha dialog and closes the client.
                    mHceController.setCallback(new SimpleCallback() {
                        @Override
                        public void onCallback(Object... args) {
                            CPSApplicationInterface.PaymentCardEvent event = (CPSApplicationInterface.PaymentCardEvent) args[0];
                            if (event == CPSApplicationInterface.PaymentCardEvent.CARD_ACTIVATED) {
                                if (null != mCaptchaDialogFragment) {
                                    // new Handler() binds to the Looper of the thread running this
                                    // callback, so that thread must have one; the dismissal then
                                    // runs from that thread's queue.
                                    Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCaptchaDialogFragment.dismiss();
                                        }
                                    });
                                }

                                mHceController.closeCpClientWhenPossible();
                            }
                        }
                    });
                    User user = UserCenter.getInstance().getUser();
                    mPresenter.applyCPSPaymentCard(user.getZytCardNo(),
                            user.getTradePwd(), user.getUserName(), user.getIdCardNum(), user.getMobile());
                }
            }

            @Override
            public void onClickActiveNow(String captcha) {
                //判断是否填写了激活码
                if (isCaptchaValid(captcha, true)) {
                    mHceController.activateCard(captcha);
                }
            }
        };
        // Kept in a field so the activation callback can dismiss this dialog later.
        mCaptchaDialogFragment = CaptchaDialogFragment.newInstance(captchaClickListener);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(mCaptchaDialogFragment, "captcha_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    // app主页下方还款记录
    @OnClick(R.id.lly_repay_record)
    void onClickRepayBottom() {
        dplusTrack("点击查账还款按钮");
        if (isAccoutActivedOrWaitActive()) {
            Intent intent = new Intent(getActivity(), RepayMainActivity.class);
            startActivity(intent);
        }
    }

    // app主页下方申请分期按钮
    @OnClick(R.id.lly_inst_record)
    void onClickInstRecord() {
        dplusTrack("点击我要分期按钮");
        if (isAccoutActivedOrWaitActive()) {
            Intent intent = new Intent(getActivity(), ApplyInstalActivity.class);
            startActivity(intent);
        }
    }

    // 主页交易记录
    @OnClick(R.id.lly_trans_record)
    void onClickTransRecord() {
        dplusTrack("点击交易记录按钮");
        if (isAccoutActivedOrWaitActive()) {
            Intent intent = new Intent(getActivity(), TradeRecordActivity.class);
            startActivity(intent);
        }
    }

    // 主页积分服务
    @OnClick(R.id.lly_point_service)
    void onClickPointService() {
        dplusTrack("点击积分服务按钮");
        if (isAccoutActivedOrWaitActive()) {
            // mMobileId is set only by queryBocPointsSuccess. Without it the points page cannot be
            // opened.
            if (mMobileId != null) {
                String customerId = null;
                User   user       = UserCenter.getInstance().getUser();
                if (user != null) {
                    customerId = user.getCustomerId();
                }
                // customerId is null when no user is cached. On success bindAcctPointsSuccess
                // opens the points page.
                mPresenter.bindAcctPoints(customerId, mMobileId);
            } else {
                RXToast.show(getActivity(), "未查询到积分帐号");
            }
        }
    }

    // 首页申请完成状态按钮
    @OnClick(R.id.btn_confirm_apply_result)
    void onClickConfirmApplyResult() {
        // The action depends on the button's current label. updateView sets "重新申请" for the
        // rejected states, and that label restarts the application; any label other than these two
        // does nothing.
        String text = mButtonApplyResult.getText().toString();
        if ("确定".equals(text)) {
            mLlyApplyResult.setVisibility(View.GONE);
        } else if ("重新申请".equals(text)) {
            onClickOpenNow();
        }
    }

    // 首页申请完成大图区域
    @OnClick(R.id.lly_apply_result)
    void onClickApplyResult() {
        // 暂时不用
    }

    @Override
    public void indexSuccess(IndexResponse indexResponse) {
        //检查版本更新
        String remoteVersion = indexResponse.getAndroidVersion();
        String localVersion  = MyApplication.getInstance().getVersion();
        if (!TextUtils.isEmpty(remoteVersion) && ! TextUtils.isEmpty(remoteVersion)) {
            // Runs only when compareVersion reports the remote version as newer. The publish flag
            // "YES" passes false to showUpdate, and any other value passes true.
            if (RXUtil.compareVersion(remoteVersion, localVersion) > 0) {
                String foreUpdate = indexResponse.getAndroidPublish();
                if ("YES".equals(foreUpdate)) {
                    MyApplication.getInstance().showUpdate(false);
                } else {
                    MyApplication.getInstance().showUpdate(true);
                }
            }
        }
        String resCode = indexResponse.getResCode();
        // Code 8000 sends the user to the login screen. Code 8001 shows a timeout toast and opens
        // login only if logout succeeds.
        if ("8000".equals(resCode)) {
            Intent intent = new Intent(getActivity(), InputMobileActivity.class);
            startActivity(intent);
        } else if ("8001".equals(resCode)) {
            RXToast.show(getActivity(), "登录超时，请重新登录");
            if (UserCenter.getInstance().logout()) {
                Intent intent = new Intent(getActivity(), InputMobileActivity.class);
                startActivity(intent);
            }
        } else if (ResponseCode.SUCCESS.equals(resCode)) {
            // 公告开关
            boolean notifyStatus = indexResponse.isNotifyStatus();
            // Saved so the cash button and showNotice can read the notice flag and text later.
            PreferenceKit.putBoolean(getActivity(), "notifyStatus", notifyStatus);
            // 公告内容
            PreferenceKit.putString(getActivity(), "notifyMsg", indexResponse.getNotifyMsg());
            // 公告是否已显示过，未显示时才弹出
            boolean notifyShown = PreferenceKit.getBoolean(getActivity(), "notifyShown");
            // The notice pops up automatically only once, because either dialog button sets
            // notifyShown.
            if (notifyStatus && ! notifyShown) {
                showNotice();
            }
            // 商户号
            PreferenceKit.putString(getActivity(), "merchantId", indexResponse.getMerchantId());
            // 二维码申请状态
            PreferenceKit.putString(getActivity(), "applyQrStatus", indexResponse.getApplyQrStatus());
            mQrPay = indexResponse.getQrPay();

            // 申请状态
            int applyState;
            // Integer.parseInt throws NumberFormatException for null or non-numeric text, so a
            // missing apply status counts as 0.
            try {
                applyState = Integer.parseInt(indexResponse.getApplyStatus());
            } catch (NumberFormatException e) {
                applyState = 0;
            }

            UserCenter      uc   = UserCenter.getInstance();
            User user = uc.getUser();
            if (user != null) {
                int oldApplyState = user.getApplyState();
                // Once the cached state is 102 it is never overwritten by later responses.
                // updateView reads the cached state, so the approved layout stays even if this
                // response reports otherwise.
                if (oldApplyState != 102) {
                    user.setApplyState(applyState);
                    uc.insertOrUpdate(user);
                }
                updateView();
                // This branch tests the state from the response, not the cached one, so the
                // amounts update only when the server itself reports 102.
                if (102 == applyState) {
                    // 申请状态为所有满额成功才显示所有内容
                    Map<String, Object> map = new HashMap<>();
                    map.put("授信状态", "是");
                    UMADplus.track(getContext(), "获取授信状态", map);
                    IndexResponse.AcctInfoResult acctInfo = indexResponse.getAcctInfoResult();
                    // Amounts and the loan account are used only when the account info came back
                    // with the SUCCESS_2 return code.
                    if (acctInfo != null && ResponseCode.SUCCESS_2.equals(acctInfo.getReturnCode())) {
                        loanRateDesc = acctInfo.getLoanRateDesc();
                        // 是否设置默认贷款申请信息
                        String loanAcctNo = user.getLoanAcctNo();
                        // A loan account number already on the user is kept; the server's value is
                        // stored only when the user has none.
                        if (TextUtils.isEmpty(loanAcctNo)) {
                            user.setLoanAcctNo(indexResponse.getLoanAcctNo());
                            uc.insertOrUpdate(user);
                        }
                        mTextViewAmountPrompt.setText("可借的钱（元）");
                        String baseTotCreLine  = acctInfo.getBaseTotCreLine();
                        // 可借的钱
                        String baseRestCreLine = acctInfo.getBaseRestCreLine();
                        // The raw value is saved before conversion; only the displayed text goes
                        // through fenToYuan and money formatting.
                        if (baseRestCreLine != null) {
                            mTotalAmt = baseRestCreLine;
                            PreferenceKit.putString(getContext(), "maxLoanAmount", mTotalAmt);
                            String value = NumUtils.fenToYuan(baseRestCreLine);
                            mTextViewAmt.setText(NumUtils.stringToMoneyFormat2d(value));
                        }
                        if (baseTotCreLine != null) {
                            String value = NumUtils.fenToYuan(baseTotCreLine);
                            showBaseTotCreLine = NumUtils.stringToMoneyFormat2d(value);
                            mTextViewPoint.setText(acctInfo.getLoanedDesc());

                            // 第一次登陆，显示审批结果
                            String isFirst = indexResponse.getIsFirst();
                            // The approval panel is shown only when isFirst is "1", that is, the
                            // first time this approved result is reported.
                            if ("1".equals(isFirst)) {
                                mLlyApplyResult.setVisibility(View.VISIBLE);
                                mImageViewApplyResult.setImageResource(R.drawable.ic_result_succ);
                                mTextViewPrompt1.setText("恭喜您，通过审批");
                                SpannableStringBuilder ssb = new SpannableStringBuilder("审批额度为" + showBaseTotCreLine
                                        + "元");
                                // The colour span covers only the amount: it starts after the
                                // 5-character prefix and ends before "元". For example, an
                                // 8-character amount is coloured over characters 5 to 13.
                                ssb.setSpan(new ForegroundColorSpan(0xFF4180E9), "审批额度为".length(), ("审批额度为" +
                                        showBaseTotCreLine).length(), Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTextViewPrompt2.setText(ssb);
                                mButtonApplyResult.setVisibility(View.VISIBLE);
                                mLlyApplyProgress.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("授信状态", "否");
                    UMADplus.track(getContext(), "获取授信状态", map);
                    mTextViewAmountPrompt.setText("最高可借（元）");
                }
            }
        }
    }


    // 首页常量
    @Override
    public void constantsIndexSuccess(HomeConstant homeConstant) {
        // These values feed initlogoutView on later launches, so they are saved even when the
        // screen is not showing them.
        if (homeConstant != null) {
            PreferenceKit.putString(getContext(), "homeRate", homeConstant.getRate() + "");
            PreferenceKit.putString(getContext(), "maxCerLine", homeConstant.getMaxCerLine() + "");
            PreferenceKit.putString(getContext(), "unloanedDesc", homeConstant.getUnloanedDesc());
            // 申请状态为所有满额成功才显示所有内容
            if (mApplyState != 102) {
                mTextViewAmt.setText(NumUtils.stringToMoneyFormat2d(homeConstant.getMaxCerLine() + ""));
                mTextViewPoint.setText(homeConstant.getUnloanedDesc());
            }
        }
    }

    @Override
    public void activeZytCardSuccess(ActiveZytCardResponse acctInfo) {
        UserCenter      uc       = UserCenter.getInstance();
        User user = uc.getUser();
        // Saving the returned card number is what makes isAccoutActived return true on the next
        // quick-pass tap.
        user.setZytCardNo(acctInfo.getZytCardNo());
        uc.insertOrUpdate(user);
        updateView();
    }

    //积分请求成功
    @Override
    public void queryBocPointsSuccess(QueryBocPointsResponse queryBocPointsResponse) {
        mTotalPoints = queryBocPointsResponse.getTotPoints();
        mMobileId = queryBocPointsResponse.getCellPhone();
    }

    // 积分页返回时带回最新积分
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the request code used in bindAcctPointsSuccess. data is null when the points
        // page finishes without a result, and the old total is then kept.
        if (requestCode == 10086 && data != null) {
            mTotalPoints = data.getStringExtra("totalPoints");
        }
    }

    //积分连接请求成功
    @Override
    public void bindAcctPointsSuccess(BindAcctPointsResponse bindAcctPointsResponse) {
        Intent intent = new Intent(getActivity(),
                PointWebActivity.class);
        intent.putExtra("title", "积分服务");
        intent.putExtra("maxPoint", mTotalPoints);
        intent.putExtra("mobileId", mMobileId);
        intent.putExtra("userId", bindAcctPointsResponse.getUserId());
        // The result comes back to onActivityResult with this request code.
        startActivityForResult(intent, 10086);
    }

    // 首页广告成功
    @Override
    public void getAdSuccess(AdResponse adResponse) {
        ArrayList<AdResponse.Ad> list = adResponse.getAds();
        // If the view has not been built yet, the ads are dropped without being shown.
        if (adAdapter != null && vpAds != null) {
            adAdapter.setList(list);
            adAdapter.notifyDataSetChanged();
            updateIndexer(adAdapter.getTrueSize(), vpAds.getCurrentItem());
        }
    }

    // 显示提示信息
    @Override
    public void showMsg(String message) {
        RXToast.show(getActivity(), message);
    }

    @Override
    public void requestStart() {
        // The cast requires the host to be a BackActivity; any other host throws
        // ClassCastException.
        BackActivity activity = (BackActivity) getActivity();
        if (activity != null) {
            activity.showPbDlg();
        }
    }

    @Override
    public void requestDone(SimpleCallback cb) {
        BackActivity activity = (BackActivity) getActivity();
        if (activity != null) {
            // cb is handed to the activity, which runs it after the delayed hide.
            activity.hidePbDlgDelay(BackActivity.DLG_DISMISS_DELAY, cb);
        }
    }

    private boolean isCaptchaValid(String captcha, boolean sholdShowError) {

        ValidCheckUtils.NotValidAction action = null;
        if (sholdShowError) {
            action = new ValidCheckUtils.NotValidAction() {
                @Override
                public void onCallback(String msg) {
                    showMsg(msg);
                }
            };
        }

        // With sholdShowError false the action stays null, so only the boolean reports an empty
        // captcha and no message is shown.
        return new ValidCheckUtils().setNotValidAction(action).add(FormCheckUtil.checkEmpty(getContext(), captcha, "激活码"))
                .check();
    }

    private void updateView() {
        // Reset first so a missing user leaves the state at 0. In that case the panels are left as
        // they are.
        mApplyState = 0;
        // 申请状态
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            mApplyState = user.getApplyState();
            switch (mApplyState) {
                // 101 (in review): the apply button is disabled and the progress view is shown
                // instead of the result button.
                case 101:
                    mTextViewApply.setText("审批中");
                    mTextViewApply.setEnabled(false);

                    mLlyApplyResult.setVisibility(View.VISIBLE);
                    mImageViewApplyResult.setImageResource(R.drawable.ic_result_ing);
                    mTextViewPrompt1.setText("资料加急审核中");
                    mTextViewPrompt2.setText("审批结果以短信方式发送，请及时查看手机");
                    mButtonApplyResult.setVisibility(View.GONE);
                    mLlyApplyProgress.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    mTextViewApply.setText("借款");
                    mTextViewApply.setEnabled(true);

                    mTextViewAmountPrompt.setText("可借的钱（元）");

                    mLlyApplyResult.setVisibility(View.GONE);
                    break;
                // 104 and 109 are both treated as rejected, and both the apply button and the
                // result button offer to apply again.
                case 104:
                case 109:
                    mTextViewApply.setText("重新申请");
                    mTextViewApply.setEnabled(true);

                    mLlyApplyResult.setVisibility(View.VISIBLE);
                    mImageViewApplyResult.setImageResource(R.drawable.ic_result_failed);
                    mTextViewPrompt1.setText("很抱歉，暂未通过审批");
                    mTextViewPrompt2.setText("根据您所提交的资料，综合评分不足");
                    mButtonApplyResult.setText("重新申请");
                    mButtonApplyResult.setVisibility(View.VISIBLE);
                    mLlyApplyProgress.setVisibility(View.GONE);
                    break;
                // Any other state hides the result panel but leaves the apply button's text and
                // enabled state unchanged.
                default:
                    mLlyApplyResult.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private boolean isAccoutActivedOrWaitActive() {
        UserCenter      uc   = UserCenter.getInstance();
        if (uc.isLogin()) {
            User user = uc.getUser();
            if (user != null) {
                // A card number or state 102 counts as ready. A logged-in user without either is
                // sent to ID capture, and a user who is not logged in goes to login; both paths
                // return false.
                if (! TextUtils.isEmpty(user.getZytCardNo()) || user.getApplyState() == 102) {
                    return true;
                } else {
                    Intent intent = new Intent(getActivity(), ShotIdCardActivity.class);
                    startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), InputMobileActivity.class);
            startActivity(intent);
        }
        return false;
    }

    private boolean isAccoutActived() {
        UserCenter      uc   = UserCenter.getInstance();
        if (uc.isLogin()) {
            User user = uc.getUser();
            if (user != null) {
                if (! TextUtils.isEmpty(user.getZytCardNo())) {
                    // Stricter than isAccoutActivedOrWaitActive: only a card number counts. State
                    // 102 without a card opens the activation dialog and returns false, so quick
                    // pass has to be tapped again once activation succeeds.
                    return true;
                } else if (user.getApplyState() == 102) {
                    activeNow();
                } else {
                    Intent intent = new Intent(getActivity(), ShotIdCardActivity.class);
                    startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), InputMobileActivity.class);
            startActivity(intent);
        }
        return false;
    }

    // 预激活
    private void activeNow() {
        // 交易密码
        PwdDialogFragment fragmentPwd = PwdDialogFragment.newInstance(new PwdDialogFragment.PwdClickListener() {
            @Override
            public void pwdListener(String pwd) {
                //保存交易密码
                UserCenter      uc   = UserCenter.getInstance();
                User user = uc.getUser();
                user.setTradePwd(pwd);
                uc.insertOrUpdate(user);

                // 请求激活掌上通账户
                mPresenter.activeZytCard(pwd);
            }
        });
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(fragmentPwd, "pwd_dialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    // 刷新账户信息
    public void refreshAccInfo() {
        User user = UserCenter.getInstance().getUser();
        // Without a user, the state is cleared and the logged-out defaults are restored instead of
        // requesting data.
        if (user == null) {
            mApplyState = 0;
            initlogoutView();
        } else {
            String customerId = user.getCustomerId();
            if (mPresenter != null && ! TextUtils.isEmpty(customerId)) {
                String token  = PreferenceKit.getString(getActivity(), "token");
                // An index request is sent only when a presenter and a customer ID exist; the
                // other parameters are passed as empty strings.
                mPresenter.index(customerId, token, "", "", "", "", "", "");
            }
        }
    }

    private static final int PERMISSION_NFC = 10002;

    private boolean requestPhonePermission() {
        boolean hasPermission = false;

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.NFC)
                != PackageManager.PERMISSION_GRANTED) {
            // The request's outcome is delivered to onRequestPermissionsResult under
            // PERMISSION_NFC.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.NFC},
                    PERMISSION_NFC);

        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_NFC:
                try {
                    // The outcome is only reported: a grant does nothing further, and a denial or
                    // empty result shows a toast.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //权限已通过
                    } else {
                        // 权限被拒绝
                        Toast.makeText(getActivity(), "请打开您的NFC功能", Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
        }
    }

    private void showNotice() {
        String msg = PreferenceKit.getString(getActivity(), "notifyMsg");
        // A new dialog is built whenever none exists or the old one is not showing; a dialog
        // already on screen is never shown twice.
        if (mNoticeDialog == null || !mNoticeDialog.isShowing()) {
            mNoticeDialog = new ConfirmDialog(getActivity(), R.style.YesOrNoDialog);
            mNoticeDialog.setCancelable(false);
            mNoticeDialog.setMsg(msg, Gravity.LEFT);
            mNoticeDialog.setPositiveButtonText(R.string.ok);
            mNoticeDialog.setCallback(new DialogInterface() {
                @Override
                public void onPositiveClick(String msg) {
                    // Either button marks the notice as shown, which stops the automatic popup in
                    // indexSuccess; the cash button still shows it while the flag is on.
                    PreferenceKit.putBoolean(getActivity(), "notifyShown", true);
                }

                @Override
                public void onNegativeClick() {
                    PreferenceKit.putBoolean(getActivity(), "notifyShown", true);
                }
            });
        } else if (mNoticeDialog.isShowing()) {
            return;
        }

        mNoticeDialog.show();
    }

    private void dplusTrack(String eventId) {
        Map<String, Object> map = new HashMap<>();
        // Every event from this screen carries the same page tag.
        map.put("页面", "首页");
        UMADplus.track(getContext(), eventId, map);
    }

    private void dplusTrack(String eventId, Map<String, Object> addMap) {
        Map<String, Object> map = new HashMap<>();
        map.put("页面", "首页");
        if (addMap != null) {
            // Entries in addMap are added after the page tag, so an entry with the same key
            // replaces it.
            map.putAll(addMap);
        }
        UMADplus.track(getContext(), eventId, map);
    }
}
