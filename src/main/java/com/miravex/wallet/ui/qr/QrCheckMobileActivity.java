/*
 * Confirms an SMS code before binding a card and moving on to the QR code page. On start it
 * requests READ_PHONE_STATE, initialising the device id and IMSI once the permission is granted.
 * It also styles a PwdEditText whose length drives six indicator bars. initPresenter calls
 * tieCardNoContract for the logged-in user with the stored token. On success, the prompt names the
 * phone's last four digits. Confirm is enabled only after onFinish delivers the code. submit then
 * sends customerId, token and that code through tieCardNo, and success opens QrCodeActivity.
 */
package com.miravex.wallet.ui.qr;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.ImageView;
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
import com.miravex.wallet.view.widget.PwdEditText;
import com.miravex.wallet.view.widget.RXToast;
import com.cytalin.libcommon.utility.LogUtil;

public class QrCheckMobileActivity extends BackActivity<QrCheckMobileModel, QrCheckMobilePresenter>
        implements QrCheckMobileContract.View {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 102;

    @BindString(R.string.title_verify_code)
    String mTitle;
    @BindView(R.id.txt_prompt)
    TextView txtPrompt;
    @BindView(R.id.edt_verify_code)
    PwdEditText etVerifyCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private String mMobileNo;
    private String mVerifyCode;

    @BindView(R.id.img_code_1)
    ImageView mImageViewCode1;
    @BindView(R.id.img_code_2)
    ImageView mImageViewCode2;
    @BindView(R.id.img_code_3)
    ImageView mImageViewCode3;
    @BindView(R.id.img_code_4)
    ImageView mImageViewCode4;
    @BindView(R.id.img_code_5)
    ImageView mImageViewCode5;
    @BindView(R.id.img_code_6)
    ImageView mImageViewCode6;

    /**
     * Every bar is painted normalColor, then only the bar at the current input length gets
     * highLightColor.
     */
    private int normalColor = Color.parseColor("#c7ced7");
    private int highLightColor = Color.parseColor("#4e80e9");


    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        mMobileNo=getIntent().getStringExtra("mobileNo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_check_mobile;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Initialises immediately only if the permission is already granted; otherwise
        // initialisation waits for onRequestPermissionsResult.
        if (requestPhonePermission()) {
            MyApplication.getInstance().initDeviceIdAndImsi();
        }

        tvTitle.setText(mTitle);
        etVerifyCode.initStyle(0, 6, 0.33f, R.color.transparent, R.color.pwd_color, 20);
        etVerifyCode.setShowPwd(false);

        etVerifyCode.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextLengthChange(int length) {
                // Moves the highlight to the bar matching the new input length.
                updateEditView(length);
                // A deleted digit disables confirm again; onFinish enables it at six digits.
                btnConfirm.setEnabled(false);
            }

            @Override
            public void onFinish(String txt) {
                // mVerifyCode is written only here. It stays null until six digits are first
                // completed, and it keeps the last completed code even after digits are deleted.
                mVerifyCode = txt;
                btnConfirm.setEnabled(true);
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();

        // Without a logged-in user no request is made, and the prompt keeps its layout text.
        String token=PreferenceKit.getString(MyApplication.getInstance(),"token");
        User user= UserCenter.getInstance().getUser();
        if (user!=null) {
            String customerId=user.getCustomerId();
            mPresenter.tieCardNoContract(customerId,token);
        }
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        // Same user and token lookup as initPresenter; with no user the tap does nothing.
        String token=PreferenceKit.getString(MyApplication.getInstance(),"token");
        User user= UserCenter.getInstance().getUser();
        if (user!=null) {
            String customerId=user.getCustomerId();
            mPresenter.tieCardNo(customerId,token,mVerifyCode);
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
    public void requestDone(SimpleCallback callback) {
        // Hands the callback on to hidePbDlgDelay with DLG_DISMISS_DELAY.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void tieCardNoContractSuccess() {
        updatePrompt();
    }

    @Override
    public void tieCardNoSuccess() {
        //进行绑卡操作后，进入二维码展示页面
        Intent intent=new Intent(QrCheckMobileActivity.this,QrCodeActivity.class);
        // Unlike the password flow, this screen is not finished, so Back returns to it.
        startActivity(intent);
    }

    private void updatePrompt(){
        // Only an 11-character number is shown. substring(7,11) takes its last four characters, so
        // "12345678901" yields "8901". Any other length or a null number leaves the prompt
        // unchanged.
        if (mMobileNo!=null&&mMobileNo.length()==11){
            txtPrompt.setText("已向您尾号"+mMobileNo.substring(7,11)+"的手机发送验证码");
        }
    }

    private void updateEditView(int length) {
        // All six bars are reset first so that only one is ever highlighted. For example, length 3
        // highlights only bar 3, while length 0 or any length above 6 leaves all bars normal.
        mImageViewCode1.setBackgroundColor(normalColor);
        mImageViewCode2.setBackgroundColor(normalColor);
        mImageViewCode3.setBackgroundColor(normalColor);
        mImageViewCode4.setBackgroundColor(normalColor);
        mImageViewCode5.setBackgroundColor(normalColor);
        mImageViewCode6.setBackgroundColor(normalColor);

        switch (length) {
            case 1:mImageViewCode1.setBackgroundColor(highLightColor);break;
            case 2:mImageViewCode2.setBackgroundColor(highLightColor);break;
            case 3:mImageViewCode3.setBackgroundColor(highLightColor);break;
            case 4:mImageViewCode4.setBackgroundColor(highLightColor);break;
            case 5:mImageViewCode5.setBackgroundColor(highLightColor);break;
            case 6:mImageViewCode6.setBackgroundColor(highLightColor);break;

            default:break;
        }

    }

    /**
     * 请求读取手机状态权限
     *
     * @return true 权限已开启; false 权限未开启
     */
    private boolean requestPhonePermission() {
        boolean flag = false;
        // Returns false whenever a request is made, because the user's answer arrives later
        // through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_READ_PHONE_STATE);
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_READ_PHONE_STATE:
                try {
                    // grantResults can be empty when the permission dialog is dismissed, so the
                    // length check precedes reading index 0.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        MyApplication.getInstance().initDeviceIdAndImsi();
                    } else {
                        Toast.makeText(this, "请打开读取手机状态权限", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;
            default:
                break;
        }

    }
}
