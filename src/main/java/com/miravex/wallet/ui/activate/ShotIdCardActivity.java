/*
 * Runs the identity-card step of activation: the user photographs the card's front and back, each
 * photo goes to OCR through the presenter, and the recognised name, number and validity dates are
 * shown and the images uploaded. Capture results arrive in onActivityResult, which base64-encodes
 * the photo, asks the presenter for OCR, saves it locally and decodes a preview bitmap. The
 * presenter's success callbacks check the OCR data and start uploads, and onUploadImageSuccess
 * sets the per-side flags that submit requires. submit validates the form, saves name and number
 * on the stored user, then either starts a liveness check or, once liveness has returned OK, calls
 * preVerify, whose success opens card binding.
 */
package com.miravex.wallet.ui.activate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.MultiPartUtil;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.common.Const;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.OCRIdCardBackResponse;
import com.miravex.wallet.net.resp.OCRIdCardFrontResponse;
import com.miravex.wallet.ui.card.BindCardActivity;
import com.miravex.wallet.ui.web.WebActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.RXToast;
import com.cytalin.libcommon.utility.LogUtil;
import com.cytalin.liveness.sample.idcard_captor.SampleIdcardCaptorActivity;
import com.cytalin.liveness.sample.liveness.SampleLivenessActivity;

public class ShotIdCardActivity extends BackActivity<ShotIdCardModel, ShotIdCardPresenter>
        implements ShotIdCardContract.View
{
    public static final String TAG = ShotIdCardActivity.class.getSimpleName();

    @BindColor(R.color.theme_color)
    int mThemeColor;

    @BindString(R.string.title_activate_shot_id_card)
    String mTitle;

    @BindView(R.id.img_front)
    ImageView mImageViewFront;

    @BindView(R.id.img_back)
    ImageView mImageViewBack;

    @BindView(R.id.edt_name)
    CleanableEditText mEditTextName;

    @BindView(R.id.txt_id_card_num)
    TextView mTextViewIdCardNum;

    @BindView(R.id.txt_valid_date)
    TextView mTextViewValidDate;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.txt_help)
    TextView mTextViewHelp;

    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    private static final int REQUEST_CODE_FRONT = 50001;
    private static final int REQUEST_CODE_BACK = 50002;

    private static final int REQUEST_CODE_LIVENESS = 50003;

    /**
     * Width-to-height ratio of the two card previews; a 472 px wide preview gets a height of
     * (int)(472 / 1.417) = 333 px.
     */
    private static final double MIDDLE_SCALE = 1.417;

    /**
     * Shared user store; submit and the OCR callbacks read the current user and customer id from
     * it.
     */
    private UserCenter mUC = UserCenter.getInstance();

    private String mMerchantId;
    /**
     * Decoded as soon as a photo returns, but put on screen only after OCR for that side passes
     * its checks.
     */
    private Bitmap mBitmapFront;
    private Bitmap mBitmapBack;
    /**
     * True only after onUploadImageSuccess reports the matching file type, and reset to false
     * whenever a new photo for that side arrives, so submit refuses until the latest photo has
     * been uploaded.
     */
    private boolean isIdCardFrontOk;
    private boolean isIdCardBackOk;
    /**
     * Set when the liveness activity returns RESULT_OK and not reset afterwards, so every later
     * submit goes straight to preVerify.
     */
    private boolean isLiveConfirmed;


    @Override
    public String getActivityName()
    {
        return mTitle;
    }

    @Override
    public void initLocalData()
    {
        // Read once at start-up and passed to every image upload.
        mMerchantId = PreferenceKit.getString(this, "merchantId");
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_activate_shot_id_card;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        tvTitle.setText(mTitle);
        // Each preview has a margin on both sides, so two previews side by side need four
        // paddings: a 1080 px screen with a 30 px padding gives (1080 - 120) / 2 = 480 px wide and
        // (int)(480 / 1.417) = 338 px high.
        int padding = (int) (MyApplication.getInstance().getResources().getDimension(R.dimen.dp10));
        int size = (MyApplication.getDisplayMetrics().widthPixels - 4 * padding) / 2;
        int height = (int) (size / MIDDLE_SCALE);
        // One LayoutParams object is shared by both previews, so they always get the same size and
        // margins.
        LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(size, height);
        ip.setMargins(padding, padding, padding, padding);
        mImageViewFront.setLayoutParams(ip);
        mImageViewBack.setLayoutParams(ip);
        // 部分文字带色
        SpannableString sp = new SpannableString(mTextViewHelp.getText());
        ForegroundColorSpan fcs = new ForegroundColorSpan(mThemeColor);
        // Colors the last three characters of the help text with the theme color; the text needs
        // at least three characters or the span start becomes negative.
        sp.setSpan(fcs, sp.length() - 3, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextViewHelp.setText(sp);
    }

    @Override
    public void initPresenter()
    {
        // The presenter gets its model and this view before onStart, since its results come back
        // through this activity's View callbacks.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The three launched activities are told apart by request code; a cancelled or empty
        // result leaves that side's photo, flag and preview as they were.
        switch (requestCode)
        {
            case REQUEST_CODE_FRONT:
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    // Cleared before the new photo is processed so an earlier successful upload
                    // cannot satisfy submit for this photo; it turns true again only after this
                    // photo's OCR and upload succeed.
                    isIdCardFrontOk = false;
                    byte[] image = data.getByteArrayExtra("image");
                    // NO_WRAP yields one base64 line without line breaks, which is the form handed
                    // to the OCR request.
                    String imgString = Base64.encodeToString(image, Base64.NO_WRAP);
                    mPresenter.getOCRIdCardFront(imgString);
                    // save imgFront to local
                    String imgName = Const.IMG_NAME_ID_CARD_FRONT;
                    // Saved under a fixed name so onGetIdCardFrontSuccess can later look up the
                    // same file path for the upload.
                    MultiPartUtil.savaBitmap(imgName, image);
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // RGB_565 stores two bytes per pixel instead of four, halving the preview's
                    // memory at the cost of alpha, which a photo preview does not use.
                    option.inPreferredConfig = Bitmap.Config.RGB_565;
                    mBitmapFront = BitmapFactory.decodeByteArray(
                            image, 0, image.length, option);
                }
                break;
            case REQUEST_CODE_BACK:
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    // Same sequence as the front: clear the flag, request OCR, save the file under
                    // the back's fixed name and decode a preview.
                    isIdCardBackOk = false;
                    byte[] image = data.getByteArrayExtra("image");
                    String imgString = Base64.encodeToString(image, Base64.NO_WRAP);
                    mPresenter.getOCRIdCardBack(imgString);
                    // save ImgBack to local
                    String imgName = Const.IMG_NAME_ID_CARD_BACK;
                    MultiPartUtil.savaBitmap(imgName, image);
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inPreferredConfig = Bitmap.Config.RGB_565;
                    mBitmapBack = BitmapFactory.decodeByteArray(
                            image, 0, image.length, option);

                }
                break;
            // Only the result code matters here; any data returned by the liveness activity is
            // ignored.
            case REQUEST_CODE_LIVENESS:
                if (resultCode == Activity.RESULT_OK)
                {
                    isLiveConfirmed = true;
                }
        }
    }


    @OnClick(R.id.img_front)
    void onClickFront()
    {
        // Starts front capture; the side value is passed on unchanged as card_type, and the
        // request code routes the result back to the front branch.
        gotoShotIdCard(
                272, REQUEST_CODE_FRONT);
    }

    @OnClick(R.id.img_back)
    void onClickBack()
    {
        gotoShotIdCard(
                273, REQUEST_CODE_BACK);
    }

    @OnClick(R.id.btn_confirm)
    void submit()
    {
        String userName = getName();
        String idNum = getIdCard();
        boolean isAgreeChecked = isAgreeChecked();
        // Any failed check is reported to the user through showMsg inside isIdCardDataValid, and
        // then nothing else happens.
        if (isIdCardDataValid(isIdCardFrontOk, isIdCardBackOk, userName, idNum, isAgreeChecked))
        {
            User user = mUC.getUser();
            // With no stored user the tap does nothing and shows no message.
            if (user != null)
            {
                user.setUserName(userName);
                user.setIdCardNum(idNum);
                // Name and number are written to the user before either branch, so preVerify below
                // sends the values just saved.
                mUC.insertOrUpdate(user);
                // The first valid submit only launches liveness; after it returns OK the user must
                // tap confirm again to reach preVerify, because returning from liveness does not
                // submit by itself.
                if (isLiveConfirmed)
                {
                    mPresenter.preVerify(user.getMobile(), user.getCustomerId(),
                            user.getIdCardNum(),user.getUserName());
                }
                else
                {
                    Intent intent = new Intent(this, SampleLivenessActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_LIVENESS);

                }
            }
        }
    }
    @OnClick(R.id.txt_help)
    void onClickHelp()
    {
        // Opens the OCR help page in the in-app web view with a title; the protocol handlers below
        // pass only a url.
        Intent i = new Intent(this, WebActivity.class);
        i.putExtra("title", "OCR帮助");
        i.putExtra("url", "http://wallet.example/public/help/idcard_trouble.html");
        startActivity(i);
    }

    @OnClick(R.id.txt_protocol_1)
    void onClickProtocol1()
    {
        Intent i = new Intent(this, WebActivity.class);
        i.putExtra("url", "http://wallet.example/public/ad/loansContract.html");
        startActivity(i);
    }

    @OnClick(R.id.txt_protocol_3)
    void onClickProtocol3()
    {
        Intent i = new Intent(this, WebActivity.class);
        i.putExtra("url", "http://wallet.example/public/ad/personalInformation.html");
        startActivity(i);
    }

    @OnClick(R.id.txt_protocol_4)
    void onClickProtocol4()
    {
        Intent i = new Intent(this, WebActivity.class);
        i.putExtra("url", "http://wallet.example/public/ad/personLaw.html");
        startActivity(i);
    }

    /**
     * 拍摄身份证
     *
     * @param side        标识 身份证正反面
     * @param requestCode 响应码 特定响应
     */
    private void gotoShotIdCard(int side, int requestCode)
    {
        // Capture is launched only when every permission is already granted; otherwise one
        // permission is requested and the user has to tap the image again after granting it.
        Intent intent = new Intent(this, SampleIdcardCaptorActivity.class);
        intent.putExtra("card_type", side);
        intent.putExtra("capture_mode", 16);
        intent.putExtra("duration_time", 10);
        if (requestPermission())
        {
            startActivityForResult(intent, requestCode);
        }
    }

    /*----------------------------*/
    /*---------- View ---------- */

    @Override
    public void onGetIdCardFrontSuccess(OCRIdCardFrontResponse.OCRIdCardFront respData)
    {
        // check id num
        String idNum = respData.getCitizenId();
        // Only a 15- or 18-character number is accepted; anything else, or none, shows a retake
        // message and returns before the preview is shown or the upload starts, so the front flag
        // stays false.
        if (idNum == null || !(idNum.length() == 18 || idNum.length() == 15))
        {
            RXToast.show(this, "识别错误,请重新拍照");
            return;
        }

        // set idn num and name text
        mEditTextName.setText(respData.getName());
        mTextViewIdCardNum.setText(idNum);
        // set image to ImageView
        mImageViewFront.setImageBitmap(mBitmapFront);
        // post image
        String customerId = mUC.getCustomerId();
        String imgName = Const.IMG_NAME_ID_CARD_FRONT;
        String imgPath = MultiPartUtil.getImageFilePath(imgName);
        // The file type "03" marks the front image; onUploadImageSuccess matches the same literal
        // to set isIdCardFrontOk.
        mPresenter.uploadImage(mMerchantId, customerId, "03", imgName, imgPath);
    }

    @Override
    public void onGetIdCardBackSuccess(OCRIdCardBackResponse.OCRIdCardBack respData)
    {
        // check valid date
        String dateBegin = respData.getValidDateBegin();
        String dateEnd = respData.getValidDateEnd();
        String strDateBegin = null;
        String strDateEnd = null;

        // An eight-character date is split 4-2-2 and joined with dashes, so 20150301 becomes
        // 2015-03-01; any other length leaves the start date null.
        if (dateBegin != null && dateBegin.length() == 8)
        {
            strDateBegin = dateBegin.substring(0, 4) + "-"
                    + dateBegin.substring(4, 6) + "-"
                    + dateBegin.substring(6, 8);
        }
        if (dateEnd != null && dateEnd.length() == 8)
        {
            strDateEnd = dateEnd.substring(0, 4) + "-"
                    + dateEnd.substring(4, 6) + "-"
                    + dateEnd.substring(6, 8);
        }
        else if ("长期".equals(dateEnd))
        {
            strDateEnd = "2099-12-31";
        }
        // Both dates must resolve; otherwise the user is asked to retake the back photo and
        // nothing is shown or uploaded.
        if (strDateBegin == null || strDateEnd == null)
        {
            RXToast.show(this, "识别错误,请重新拍照");
            return;
        }

        mTextViewValidDate.setText(strDateBegin + '~' + strDateEnd);
        // The dates are set on the user object but this method calls no insertOrUpdate.
        User user = UserCenter.getInstance().getUser();
        user.setIdNoStartDate(strDateBegin);
        user.setIdNoDeadlineDate(strDateEnd);

        // set image to ImageView
        mImageViewBack.setImageBitmap(mBitmapBack);
        // post image
        String customerId = mUC.getCustomerId();
        String imgName = Const.IMG_NAME_ID_CARD_BACK;
        String imgPath = MultiPartUtil.getImageFilePath(imgName);
        // The file type "70" marks the back image and sets isIdCardBackOk once the upload
        // succeeds.
        mPresenter.uploadImage(mMerchantId, customerId, "70", imgName, imgPath);
    }

    @Override
    public void onUploadImageSuccess(String fileType)
    {
        // Maps the upload's file type back to its side; any other type changes nothing.
        if ("03".equals(fileType))
        {
            isIdCardFrontOk = true;
        }
        else if ("70".equals(fileType))
        {
            isIdCardBackOk = true;
        }
    }


    @Override
    public void onLiveConfirmSuccess()
    {

    }

    @Override
    public void onPreVerifySuccess()
    {
        // Successful pre-verification opens card binding; this activity is not finished, so it
        // stays on the back stack.
        Intent intent = new Intent(this, BindCardActivity.class);
        startActivity(intent);
    }










    @Override
    public void showMsg(String msg)
    {
        RXToast.show(this, msg);
    }

    @Override
    public void requestStart()
    {
        showPbDlg();
    }

    @Override
    public void requestDone(SimpleCallback callback)
    {
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    public String getName()
    {
        return mEditTextName.getText().toString();
    }

    public String getIdCard()
    {
        return mTextViewIdCardNum.getText().toString();
    }

    public boolean isAgreeChecked()
    {
        return cbProtocol.isChecked();
    }


    /**
     * Chains five checks in order, front uploaded, back uploaded, name not empty, ID number valid
     * and agreement ticked, and routes any failure message to showMsg through the NotValidAction;
     * check() decides whether submit proceeds.
     */
    private boolean isIdCardDataValid(boolean isIdCardFrontOk, boolean isIdCardBackOk,
                                      String nameStr, String userIdCard, boolean isAgreeChecked)
    {
        ValidCheckUtils.NotValidAction action = new ValidCheckUtils.NotValidAction()
        {
            @Override
            public void onCallback(String msg)
            {
                showMsg(msg);
            }
        };
        ValidCheckUtils checker = new ValidCheckUtils().setNotValidAction(action)
                .add(FormCheckUtil.checkChecked(isIdCardFrontOk, "请拍摄身份证正面"))
                .add(FormCheckUtil.checkChecked(isIdCardBackOk, "请拍摄身份证背面"))
                .add(FormCheckUtil.checkEmpty(this, nameStr, "真实姓名"))
                .add(FormCheckUtil.checkIdNum(this, userIdCard))
                .add(FormCheckUtil.checkChecked(isAgreeChecked, "请阅读并同意协议"));
        return checker.check();
    }


    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 101;
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 102;
    private static final int PERMISSION_CAMERA = 103;

    /*
     * 获取Android手机权限
     */
    private boolean requestPermission()
    {
        // Checks write storage, then read storage, then camera, and requests only the first one
        // missing; with none granted, the first tap asks for write, the second for read, the third
        // for camera, and only the fourth launches capture.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_WRITE_EXTERNAL_STORAGE);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_READ_EXTERNAL_STORAGE);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        } else
        {
            // Only reached when all three permissions are granted.
            return true;
        }
        return false;
    }

    /**
     * 权限请求回调函数
     *
     * @param requestCode  请求码，不同权限给出不同指示
     * @param permissions  请求的权限
     * @param grantResults 获得结果与前者一一对应
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // A grant does nothing here, so capture waits for the next tap on an image; a denial shows
        // a toast, and any exception while reading the results or showing it is logged.
        switch (requestCode)
        {
            case PERMISSION_READ_EXTERNAL_STORAGE:
                try
                {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {

                    } else
                    {
                        Toast.makeText(this,
                                "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e)
                {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;

            case PERMISSION_WRITE_EXTERNAL_STORAGE:
                try
                {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {

                    } else
                    {
                        Toast.makeText(this,
                                "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e)
                {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;

            case PERMISSION_CAMERA:
                try
                {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                    } else
                    {
                        Toast.makeText(this,
                                "没有摄像头权限我什么都做不了哦!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e)
                {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;

        }
    }


}
