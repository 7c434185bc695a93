/*
 * Screen where the user enters a six-digit payment password twice before applying to open QR
 * payment. Digits come as broadcasts from a keyboard plugin, handled by freshReceiver and passed
 * to actionSyncPwd. The first full entry is stored with its hash and the second is compared by
 * hash; only a match sets isPasswordOk and enables the confirm button. submit sends the customer
 * id, the stored password and the saved token to the presenter, whose success callback opens
 * QrCheckMobileActivity. The receiver is registered in initViews and unregistered in onDestroy.
 */
package com.miravex.wallet.ui.qr;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.PayPwdEditText;
import com.miravex.wallet.view.widget.RXToast;
import com.cytalin.libcommon.utility.LogUtil;

import java.util.Date;

/**
 * 设置支付密码
 */
public class QrSetPayPwdActivity extends BackActivity<QrSetPayPwdModel, QrSetPayPwdPresenter>
        implements QrSetPayPwdContract.View {

    @BindString(R.string.title_pay_pwd)
    String mTitle;

    @BindView(R.id.txt_prompt)
    TextView txtPrompt;

    @BindView(R.id.edt_pwd)
    PayPwdEditText etPwd;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_set_pay_pwd;
    }

    /**
     * Text returned by etPwd.getPwdText for the first complete entry. It stays null until then,
     * which is how actionSyncPwd tells a first entry from a confirmation.
     */
    private String mPwd;

    /**
     * Hash of the first entry, compared against the hash of the second entry.
     */
    private String mPwdHash;

    /**
     * Millisecond timestamp, as text, that was handed to getPwdText when the first entry was
     * captured.
     */
    private String mTimeStamp;

    /**
     * Set only when a six-digit second entry hashes equal to the first. It is reset on every
     * keyboard change.
     */
    private boolean isPasswordOk;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Device id and IMSI are initialised here only if the permission is already granted.
        // Otherwise onRequestPermissionsResult does it after the user answers the prompt.
        if(requestPhonePermission()) {
            MyApplication.getInstance().initDeviceIdAndImsi();
        }
        //设置标题
        tvTitle.setText(mTitle);
        //注册监听键盘安全插件
        IntentFilter filter =new IntentFilter();
        filter.addAction("com.melvitix.powerenter.action.Send_msg");
        // The broadcast permission limits delivery to senders holding PEKBD_MSG. This registration
        // is matched by unregisterReceiver in onDestroy.
        registerReceiver(freshReceiver, filter, com.miravex.wallet.Manifest.permission.PEKBD_MSG, null);

        //设置密码框变样式
        etPwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.pwd_color,R.color.pwd_color,20);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    /**
     * Only kbdchanged messages change any state; CloseInfo and any other value are ignored.
     */
    private BroadcastReceiver freshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String mPEKbdInfo = intent.getStringExtra("PEKbdInfo");
            if ("kbdchanged".equals(mPEKbdInfo)) {// 键盘输入变化
                actionSyncPwd(intent);
            } else if ("CloseInfo".equals(mPEKbdInfo)) {
                //关闭插件
            }
        }
    };

    // 第一次输入6位后保存密码，第二次输入用于校验
    private void actionSyncPwd(Intent intent) {
        // A missing length extra defaults to 0, which redraws the box empty and never reaches the
        // six-digit branch.
        int length = intent.getIntExtra("length", 0);
        etPwd.initDatas(length);
        // Any edit, including deleting a digit after a match, withdraws the earlier confirmation
        // until a new six-digit match sets it again.
        isPasswordOk = false;

        if(length == 6) {
            if(mPwd == null) {
                Date date = new Date();
                Long msec = date.getTime();
                mTimeStamp = Long.toString(msec);
                // The current millisecond time is passed in as a decimal string, and the returned
                // text, not the raw digits, is what later goes to the presenter.
                mPwd = etPwd.getPwdText(mTimeStamp);
                mPwdHash = etPwd.getHash();
                // Clearing the box lets the next six digits act as the confirmation entry.
                etPwd.clearText();
                txtPrompt.setText(R.string.pp_prompt_2);
            }
            else {
                String sPwdAgainHash = etPwd.getHash();
                // A null hash counts as a mismatch. The box is cleared for another try, while mPwd
                // and mPwdHash from the first entry are kept.
                if(sPwdAgainHash == null || !sPwdAgainHash.equals(mPwdHash))
                {
                    etPwd.clearText();
                    RXToast.show(this,"两次输入密码不一致，请重新输入");
                }
                else {
                    isPasswordOk = true;
                    btnConfirm.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initViews, and etPwd.onDestroy is
        // called before super.onDestroy.
        this.unregisterReceiver(this.freshReceiver);
        this.etPwd.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        // A request is sent only if both entries matched and no keyboard change has happened
        // since.
        if(isPasswordOk) {
            String token = PreferenceKit.getString(MyApplication.getInstance(), "token");
            User user = UserCenter.getInstance().getUser();
            // Without a current user the click does nothing and no request starts.
            if(user != null) {
                String customerId = user.getCustomerId();
                mPresenter.applyOpenQrCode(customerId, mPwd, token);
            }
        }
        else {
            // A click while the entries are not confirmed turns the button off, and only a later
            // match turns it back on.
            btnConfirm.setEnabled(false);
        }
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
    public void requestDone(final SimpleCallback cb) {
        // Hands cb to hidePbDlgDelay with DLG_DISMISS_DELAY. The presenter passes null after a
        // server reply and a message-showing callback after an error.
        hidePbDlgDelay(DLG_DISMISS_DELAY, cb);
    }

    @Override
    public void applyOpenQrCodeSuccess() {
        Intent intent = new Intent(this, QrCheckMobileActivity.class);
        // The current user's mobile number is passed to the next screen under the key mobileNo.
        intent.putExtra("mobileNo", UserCenter.getInstance().getUser().getMobile());
        startActivity(intent);
    }

    @Override
    public void initLocalData() {

    }

    private static final int PERMISSION_READ_PHONE_STATE = 102;

    /**
     * Returns true only if READ_PHONE_STATE is already granted. Otherwise it starts the system
     * prompt and returns false, and the answer arrives in onRequestPermissionsResult under request
     * code 102.
     */
    private boolean requestPhonePermission() {
        boolean isPermissionGranted = false;
        if (ContextCompat.checkSelfPermission(QrSetPayPwdActivity.this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(QrSetPayPwdActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_READ_PHONE_STATE);
        } else {
            isPermissionGranted = true;
        }
        return isPermissionGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_READ_PHONE_STATE:
                try {
                    // An empty grantResults array, as when the request is interrupted, is treated
                    // as a denial and shows the toast.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        MyApplication.getInstance().initDeviceIdAndImsi();
                    } else {
                        Toast.makeText(this, "请打开读取手机状态权限", Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (Exception e) {
                    // Exceptions from initialising device data or from showing the toast are
                    // logged and not rethrown.
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;
            default:
                break;
        }
    }
}
