/*
 * Shows a payment bar code and QR code for the signed-in user and follows the payment made with
 * them to its result. initPresenter makes a fresh mApplyTransNo, loads the code, and starts two
 * handler cycles that post themselves again: message 10086 reloads the code every 30000 ms, and
 * 10087 queries the transaction every 5000 ms. Both skip their work while mIsPaused is true. A
 * query reporting an amount over 30000 stops the cycles and opens the password dialog. A
 * successful submit shows the trading dialog and restarts only the query cycle, while closing the
 * dialog starts over with a new number. A transStatus of "000" with a result opens
 * PayResultActivity and finishes this screen.
 */
package com.miravex.wallet.ui.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.QRCodeUtil;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.encode.MD5;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.QrTransQueryResponse;
import com.miravex.wallet.ui.pay.PayResultActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.RXToast;
import com.google.zxing.WriterException;
import com.cytalin.libcommon.utility.LogUtil;

public class QrCodeActivity extends BackActivity<QrCodeModel, QrCodePresenter> implements QrCodeContract.View {

    /**
     * Request codes sent with requestPermissions; onRequestPermissionsResult acts only on
     * PERMISSION_READ_PHONE_STATE.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 102;
    private static final int PERMISSION_WRITE_SETTINGS = 103;

    @BindString(R.string.title_qr_code)
    String mTitle;
    @BindView(R.id.img_bar_code)
    ImageView mImageViewBarCode;
    @BindView(R.id.txt_bar_code)
    TextView mTextViewBarCode;
    @BindView(R.id.img_qr_code)
    ImageView mImageQrCode;

    /**
     * Sent with every code load, query and password submit; it changes only in updateApplyTransNo,
     * which runs from initPresenter and from the password dialog's close.
     */
    private String mApplyTransNo;
    /**
     * Set to true once a password submit succeeds, after which status "001" no longer opens the
     * dialog; nothing in this class sets it back to false.
     */
    private boolean mIsPayPwdOk;
    /**
     * Pixel sizes from initLocalData, passed to QRCodeUtil when the code bitmaps are drawn.
     */
    private int mBarCodeHeight;
    private int mBarCodeWidth;
    private int mQrCodeHeight;
    //是否正在查询交易里，防止一次查询还没结果返回，下一次查下已经到了
    private boolean mIsTransQuerying;
    //抵用券号
    private String mVoucherNum;
    /**
     * Both dialog fragments are created on first use and reused after that, so their listeners are
     * bound only once.
     */
    private QrTradePwdCheckDialogFragment qrTradePwdCheckDialogFragment;
    private QrTradingDialogFragment qrTradingDialogFragment;
    //标识页面是否已被onPause掉
    private boolean mIsPaused;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        PreferenceKit.putString(this, "applyQrStatus", "tieCardNoSucc");

        int width = MyApplication.getInstance().getScreenWidth();
        // The width is the screen width minus the R.dimen.dp80 size in pixels; if that size were
        // 240 px on a 1080 px screen, the bar code would be 840 by 240 px.
        mBarCodeWidth = width - (int) getResources().getDimension(R.dimen.dp80);
        mBarCodeHeight = (int) getResources().getDimension(R.dimen.dp80);
        mQrCodeHeight = (int) getResources().getDimension(R.dimen.dp250);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);

        // If the permission is already granted, the device id is set up now; otherwise the request
        // goes out and onRequestPermissionsResult sets it up when the permission is granted.
        if (requestPhonePermission()) {
            MyApplication.getInstance().initDeviceIdAndImsi();
        }

        // Full brightness (255, which setLight maps to 1.0) is applied only if WRITE_SETTINGS is
        // already granted; a later grant is not acted on here.
        if (requestBrightPermission()) {
            setLight(QrCodeActivity.this, 255);
        }
    }

    @Override
    public void initPresenter() {
        // setVM must come before any presenter call, because the presenter uses both mModel and
        // mView.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();

        //每进入此页面都生成一个新的申请交易序号
        updateApplyTransNo();
        // The first code load happens at once; resetPostMsg then starts the timed cycles for
        // reloads and queries.
        loadQrCode();
        resetPostMsg();
    }

    @Override
    public void showMsg(String msg) {
        RXToast.show(this, msg);
    }

    @Override
    public void requestStart() {
        showPbDlg();
    }

    @Override
    public void requestDone(SimpleCallback callback) {
        // Presenters pass their result handling in as the callback, so code display and error
        // messages run through hidePbDlgDelay with DLG_DISMISS_DELAY.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void onPause() {
        // The handler keeps posting messages while paused; loadQrCode and transQuery check this
        // flag and skip their requests.
        mIsPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        mIsPaused = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removes pending messages of both kinds so no load or query runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 根据token生成申请交易序号
     */
    private void updateApplyTransNo() {
        String token = PreferenceKit.getString(MyApplication.getInstance(), "token");
        // Example: token "t" at millisecond 5000 hashes "t5000", so calls made in different
        // milliseconds give different numbers.
        mApplyTransNo = MD5.encodeUTF8(token + System.currentTimeMillis());
    }

    /**
     * 获取条码
     */
    private void loadQrCode() {
        // A skipped load is not queued; the next 10086 message tries again.
        if (!mIsPaused) {
            String token = PreferenceKit.getString(MyApplication.getInstance(), "token");
            User user = UserCenter.getInstance().getUser();
            // With no user signed in, nothing is sent and the current code stays on screen.
            if (user != null) {
                String customerId = user.getCustomerId();
                mPresenter.loadQrCode(customerId, token, mApplyTransNo);
            }
        }
    }

    /**
     * 交易查询
     */
    private void transQuery() {
        // The flag is set only when a query is sent, so with no user later polls try again.
        if (!mIsTransQuerying && !mIsPaused) {
            String token = PreferenceKit.getString(MyApplication.getInstance(), "token");
            User user = UserCenter.getInstance().getUser();
            if (user != null) {
                // The flag is cleared only in transQuerySuccess or transQueryFailed, so a slow
                // reply makes later 5-second ticks skip instead of stacking queries.
                mIsTransQuerying = true;
                String customerId = user.getCustomerId();
                mPresenter.transQuery(customerId, token, mApplyTransNo);
            }
        }
    }

    @Override
    public void loadQrCodeSuccess(String qrNo) {
        updateCodeView(qrNo);
    }

    @Override
    public void transQuerySuccess(QrTransQueryResponse response) {
        // Cleared first, so the next tick can query again whatever branch follows.
        mIsTransQuerying = false;
        if (!isFinishing()) {
            String retCode = response.getRetCode();
            // These two retCodes remove every pending message, which ends both cycles; transStatus
            // is still checked below.
            if ("000001".equals(retCode)
                    || "000002".equals(retCode)) {
                //不再继续查询
                handler.removeCallbacksAndMessages(null);
            }

            String transStatus = response.getTransStatus();
            // "000" carries the final result: polling stops, any trading dialog is dismissed, and
            // the result page gets the amount on ResponseCode.SUCCESS_2 or the original message
            // otherwise.
            if ("000".equals(transStatus)) {
                handler.removeCallbacksAndMessages(null);
                QrTransQueryResponse.TransResult transResult = response.getTransResult();
                // With a null transResult, polling has already stopped here and no result page
                // opens.
                if (transResult != null) {
                    if (qrTradingDialogFragment != null
                            && qrTradingDialogFragment.getDialog() != null
                            && qrTradingDialogFragment.getDialog().isShowing()) {
                        qrTradingDialogFragment.dismissAllowingStateLoss();
                    }

                    String respCode = transResult.getOrigRespCode();
                    if (ResponseCode.SUCCESS_2.equals(respCode)) {
                        //显示结果页
                        showResult(true, transResult.getTxnAmt(), "");
                    } else {
                        //显示结果页
                        showResult(false, "", transResult.getOrigRespMsg());
                    }
                }
            } else if ("001".equals(transStatus)) {
                // After a password has been accepted, "001" replies change nothing and the
                // 5-second queries go on.
                if (!mIsPayPwdOk) {
                    QrTransQueryResponse.AdditionalInfo additionalInfo = response
                            .getAdditionalInfo();
                    //金额大于30000时需要输入交易密码
                    if (additionalInfo != null) {
                        String transAmount = additionalInfo.getTxnAmt();
                        // Example: "30001" gives 30001, which is above 30000 and opens the dialog.
                        Long transAmountLong = NumUtils.stringToLong(transAmount);
                        // Strictly above 30000: an amount of exactly 30000 opens no password
                        // dialog, and polling goes on until the final result.
                        if (transAmountLong > 30000) {
                            // Polling and refresh stop while the password is asked for; the
                            // dialog's answer or close starts them again.
                            handler.removeCallbacksAndMessages(null);
                            // Kept so the password listener can send it with submitAdditionalInfo.
                            mVoucherNum = additionalInfo.getVoucherNum();
                            //显示输入密码窗口
                            showPayPwdDialog(transAmount);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void transQueryFailed() {
        // Only the in-flight flag is cleared; no message is shown, and the next tick queries
        // again.
        mIsTransQuerying = false;
    }

    @Override
    public void submitAdditionalInfoSuccess(BaseResponse response) {
        // On success, the password dialog is dismissed, the trading dialog is shown, and only the
        // query cycle restarts; the code refresh stays off.
        if (response.isSuccess()) {
            mIsPayPwdOk = true;
            // Reached only after a submit from the password dialog's listener, so the fragment
            // field is already set.
            if (qrTradePwdCheckDialogFragment.getDialog() != null) {
                if (qrTradePwdCheckDialogFragment.getDialog().isShowing()) {
                    qrTradePwdCheckDialogFragment.dismissAllowingStateLoss();
                }
            }

            showTrading();

            resetPostTransQuery();
        } else {
            // On a non-success response, the password dialog stays as it is and both cycles stay
            // stopped until the user tries again or closes the dialog.
            showMsg(response.getResMsg());
        }
    }

    /**
     * Created with the no-argument constructor during construction, so messages are handled on the
     * thread that built the activity. Each message posts its own next copy, so there is one cycle
     * per code as long as resetPostMsg or resetPostTransQuery clears the queue first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10086) {
                loadQrCode();
                // The next reload is scheduled only after this load has been requested, so the
                // 30000 ms gap counts from now.
                handler.sendEmptyMessageDelayed(10086, 30000);
            } else if (msg.what == 10087) {
                transQuery();
                handler.sendEmptyMessageDelayed(10087, 5000);
            }
        }
    };

    /**
     * 更新二维码显示
     */
    private void updateCodeView(String qrCode) {
        //生成条形码
        Bitmap bmpBarCode = QRCodeUtil.creatBarcode(this, qrCode, mBarCodeWidth,
                mBarCodeHeight, false);
        // The bar code and its text are set before the QR code is drawn, so a WriterException
        // leaves the new bar code next to the old QR image.
        mImageViewBarCode.setImageBitmap(bmpBarCode);
        mTextViewBarCode.setText(qrCode);

        try {
            //生成二维码
            Bitmap bmpQrCode = QRCodeUtil.createQRCode(qrCode, mQrCodeHeight);
            mImageQrCode.setImageBitmap(bmpQrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示密码输入
     */
    private void showPayPwdDialog(String transAmount) {
        // Created once, and the listener below is bound then.
        if (qrTradePwdCheckDialogFragment == null) {
            qrTradePwdCheckDialogFragment = QrTradePwdCheckDialogFragment.newInstance("",
                    transAmount, new QrTradePwdCheckDialogFragment.PwdClickListener() {
                        @Override
                        public void pwdListener(String pwd) {
                            // Submitting clears the pause flag, brings this activity to the top
                            // with FLAG_ACTIVITY_CLEAR_TOP, and sends the password with the
                            // current number and voucher. With no user signed in, nothing is sent
                            // and the cycles stay stopped.
                            mIsPaused = false;
                            Intent intent = new Intent(QrCodeActivity.this, QrCodeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            String token = PreferenceKit.getString(MyApplication.getInstance(),
                                    "token");
                            User user = UserCenter.getInstance().getUser();
                            if (user != null) {
                                String customerId = user.getCustomerId();
                                mPresenter.submitAdditionalInfo(customerId, token,
                                        mApplyTransNo, mVoucherNum, pwd);
                            }
                        }

                        @Override
                        public void close() {
                            // Closing gives up on the pending payment: it makes a new transaction
                            // number, reloads the code and restarts both cycles.
                            mIsPaused = false;
                            Intent intent = new Intent(QrCodeActivity.this, QrCodeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            qrTradePwdCheckDialogFragment.dismissAllowingStateLoss();
                            updateApplyTransNo();
                            loadQrCode();
                            resetPostMsg();
                        }
                    });
        }
        // Nothing is shown while finishing; an already visible dialog is left alone.
        if (!isFinishing()) {
            boolean isShowing = false;
            if (qrTradePwdCheckDialogFragment.getDialog() != null) {
                if (qrTradePwdCheckDialogFragment.getDialog().isShowing()) {
                    isShowing = true;
                }
            }
            if (!isShowing) {
                // Pausing here makes any handler message that is still queued skip its load or
                // query while the dialog is up.
                mIsPaused = true;
                // A fragment that is still added but not showing is removed in its own transaction
                // before it is added again under its tag.
                if (qrTradePwdCheckDialogFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove
                            (qrTradePwdCheckDialogFragment).commitAllowingStateLoss();
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.add(qrTradePwdCheckDialogFragment, "qr_pay_pwd_dialog");
                // commitAllowingStateLoss lets the dialog appear even after the activity's state
                // has been saved.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 显示交易中
     */
    private void showTrading() {
        // Follows the same show pattern as the password dialog, but without pausing, so the query
        // cycle restarted after a submit keeps running under it.
        if (qrTradingDialogFragment == null) {
            qrTradingDialogFragment = QrTradingDialogFragment.newInstance();
        }
        if (!isFinishing()) {
            boolean isShowing = false;
            if (qrTradingDialogFragment.getDialog() != null) {
                if (qrTradingDialogFragment.getDialog().isShowing()) {
                    isShowing = true;
                }
            }
            if (!isShowing) {
                if (qrTradingDialogFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(qrTradingDialogFragment)
                            .commitAllowingStateLoss();
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.add(qrTradingDialogFragment, "qr_trading_dialog");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 显示交易结果页面
     *
     * @param isSuccess  是否成功
     * @param transTotal 交易总金额
     */
    private void showResult(boolean isSuccess, String transTotal, String msg) {
        // The result page reads the "isSuccess", "amount" and "msg" extras; a failure passes an
        // empty amount, and a success passes an empty message.
        Intent intent = new Intent(QrCodeActivity.this, PayResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("amount", transTotal);
        intent.putExtra("msg", msg);
        startActivity(intent);
        // Finishing means Back from the result page does not return to a code that has been used.
        this.finish();
    }

    /**
     * 重置请求条码和交易查询的handler
     */
    private void resetPostMsg() {
        // Clearing first stops cycles from doubling; the first query runs after 5000 ms and the
        // first reload after 30000 ms.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(10086, 30000);
        handler.sendEmptyMessageDelayed(10087, 5000);
    }

    /**
     * 重置交易查询的handler
     */
    private void resetPostTransQuery() {
        // Restarts only the 5000 ms query cycle; the code refresh stays stopped.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(10087, 5000);
    }

    /**
     * 设置屏幕亮度
     */
    private void setLight(Activity context, int brightness) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Maps 0..255 to 0..1: 255 gives 1.0, and 128 gives about 0.502.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 动态申请Android手机的READ_PHONE_STATE权限
     */
    private boolean requestPhonePermission() {
        // Returns true only if the permission was already granted; otherwise it starts the request
        // and returns false.
        boolean isOk = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(QrCodeActivity.this, new String[]{Manifest
                    .permission
                    .READ_PHONE_STATE}, PERMISSION_READ_PHONE_STATE);
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 动态申请Android手机的WRITE_SETTINGS权限（修改屏幕亮度权限）
     */
    private boolean requestBrightPermission() {
        // Same as requestPhonePermission, but for WRITE_SETTINGS, whose result is not acted on in
        // onRequestPermissionsResult.
        boolean isOk = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(QrCodeActivity.this, new String[]{Manifest
                    .permission
                    .WRITE_SETTINGS}, PERMISSION_WRITE_SETTINGS);
        } else {
            isOk = true;
        }
        return isOk;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        // Only the phone state request is handled; other request codes fall through and do
        // nothing.
        switch (requestCode) {
            case PERMISSION_READ_PHONE_STATE:
                try {
                    // grantResults is empty when the request is interrupted, which is why the
                    // length is checked before the first entry is read.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager
                            .PERMISSION_GRANTED) {
                        MyApplication.getInstance().initDeviceIdAndImsi();
                    } else {
                        Toast.makeText(this, "请打开读取手机状态权限", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;
        }
    }

}
