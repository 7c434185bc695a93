/*
 * Collects a borrower's home and work addresses, employer details, monthly income and three
 * contacts, adds location and device data, and submits a credit application through the presenter.
 * Submission takes two passes: the first tap on confirm validates the form and uploads three
 * identity images. Each upload success sets a flag, and once all three flags are set, submit runs
 * again and sends the full application. Permissions are requested in a chain, phone state first
 * and then location, and a location fix is reverse-geocoded into mGeoCity. While the activity is
 * started, an observer watches the GPS setting and shows mLlyInterupt whenever GPS is reported
 * off. A white-list lookup at start can prefill the address and company fields and hide the
 * company block.
 */
package com.miravex.wallet.ui.activate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.ApkTool;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.MultiPartUtil;
import com.miravex.wallet.base.util.MyAppInfo;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.City;
import com.miravex.wallet.bean.County;
import com.miravex.wallet.bean.Income;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.bean.WhiteInfo;
import com.miravex.wallet.common.ApplyState;
import com.miravex.wallet.common.Const;
import com.miravex.wallet.gps.LocationUtils;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.ApplyCreditResponse;
import com.miravex.wallet.ui.card.CityWheelDialogFragment;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.AreaDialog;
import com.miravex.wallet.view.dlg.ConfirmDialog;
import com.miravex.wallet.view.dlg.DialogInterface;
import com.miravex.wallet.view.dlg.TextSelectDialog;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.RXToast;
import com.cytalin.libcommon.utility.LogUtil;
import com.umeng.analytics.dplus.UMADplus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 申请授信资料提交（个人信息）
 */

public class ApplyCreditActivity extends BackActivity<ApplyCreditModel, ApplyCreditPresenter> implements ApplyCreditContract.View {

    /**
     * Request codes for the three contact pickers; onActivityResult uses them to decide which
     * contact slot the returned name and number fill.
     */
    private static final int REQUSET_FAMILY = 1;
    private static final int REQUSET_WORKER = 2;
    private static final int REQUSET_FRIEND = 3;
    /**
     * Permission request codes, kept distinct so onRequestPermissionsResult can tell the three
     * requests apart.
     */
    private static final int PERMISSION_READ_CONTACTS = 101;
    private static final int PERMISSION_READ_PHONE_STATE = 102;
    private static final int PERMISSION_LOCATION = 103;

    @BindView(R.id.txt_live_city)
    TextView mTextViewLiveCity;
    @BindView(R.id.edt_live_city)
    CleanableEditText edtLiveCityDetail;
    @BindView(R.id.txt_work_city)
    TextView mTextViewWorkCity;
    @BindView(R.id.edt_work_city)
    CleanableEditText edtWorkCityDetail;
    @BindView(R.id.lly_company)
    LinearLayout mLlyCompany;
    @BindView(R.id.edt_company_name)
    CleanableEditText edtCompanyName;
    @BindView(R.id.edt_area_code)
    CleanableEditText edtAreaCode;
    @BindView(R.id.edt_company_tel)
    CleanableEditText edtCompanyTel;
    @BindView(R.id.edt_extension_num)
    CleanableEditText edtExtensionNum;
    @BindView(R.id.txt_income)
    TextView mTextViewIncome;
    @BindView(R.id.edt_family)
    CleanableEditText edtFamily;
    @BindView(R.id.edt_worker)
    CleanableEditText edtWorker;
    @BindView(R.id.edt_friend)
    CleanableEditText edtFriend;
    @BindView(R.id.txt_family)
    TextView mTextViewFamily;
    @BindView(R.id.txt_worker)
    TextView mTextViewWorker;
    @BindView(R.id.txt_friend)
    TextView mTextViewFriend;
    @BindView(R.id.btn_confirm)
    Button mButtonConfirm;
    @BindView(R.id.ll_interupt)
    LinearLayout mLlyInterupt;

    @BindString(R.string.title_activate_face_info)
    String mTitle;

    private LocationManager mLocationManager;
    /**
     * These five values come from the launching intent and are passed unchanged to applyCredit.
     */
    private String mDebitCardNo;
    private String mOpenBankId;
    private String mOpenBank;
    private String mProv;
    private String mCity;
    private String mMerchantId;
    /**
     * mIdNo and mRealName are filled from the white list when it matches, and otherwise from the
     * signed-in user at submit time.
     */
    private String mIdNo;
    private String mRealName;
    private String mFamily;
    /**
     * The three contact mobiles come only from picker results, with spaces already removed; the
     * contact names are read from the edit fields at submit time.
     */
    private String mFamilyMobile;
    private String mWorker;
    private String mWorkerMobile;
    private String mFriend;
    private String mFriendMobile;
    /**
     * Latitude and longitude text written by getGeo; both stay null until a fix arrives, and
     * submit then sends "0.0".
     */
    private String mLan;
    private String mLon;
    private Province mWorkProvince;
    private City mWorkCity;
    private County mWorkCounty;
    /**
     * Plain area names can come from the white list; submit replaces them with the names of picked
     * Province/City/County objects when those are set.
     */
    private String mWorkProvinceName;
    private String mWorkCityName;
    private String mWorkCountyName;
    private Province mLiveProvince;
    private City mLiveCity;
    private County mLiveCounty;
    private String mLiveProvinceName;
    private String mLiveCityName;
    private String mLiveCountyName;
    /**
     * Starting position passed to the income picker, updated on each choice so that reopening the
     * picker shows the last selection.
     */
    private int mIncomeIndex = 2;
    /**
     * Locality from reverse geocoding; if it is still null at submit, the work city name is used
     * instead.
     */
    private String mGeoCity;
    /**
     * Lazily built list of installed app names, cached after the first getInstalledApp call.
     */
    private String mInstalledApps;
    /**
     * Only the family picker result carries these counts; they stay 0 until a family contact is
     * picked.
     */
    private int mContactsCount;
    private int mCityCount;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // Reads the bank card and bank details chosen on the previous screen; any missing extra
        // stays null and is sent as is.
        mDebitCardNo = getIntent().getStringExtra("debitCardNo");
        mOpenBankId = getIntent().getStringExtra("openBankId");
        mOpenBank = getIntent().getStringExtra("openBank");
        mProv = getIntent().getStringExtra("prov");
        mCity = getIntent().getStringExtra("city");
        // The merchant id comes from preferences and is used only for the image uploads.
        mMerchantId = PreferenceKit.getString(this, "merchantId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activate_self_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("页面", "个人信息输入");
        // Analytics event marking entry to this screen.
        UMADplus.track(this, "进入个人信息输入页面",map);
        tvTitle.setText(mTitle);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location is requested only after phone state is already granted; if phone state must be
        // requested first, onRequestPermissionsResult continues the chain.
        if (requestPhonePermission()) {
            MyApplication.getInstance().initDeviceIdAndImsi();
            if (requestLocationPermission()) {
                startLocation();
            }
        }
        // The GPS prompt starts hidden; only mGpsMonitor makes it visible again.
        mLlyInterupt.setVisibility(View.GONE);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
        // The presenter must have its model and view before any request, so setVM precedes onStart
        // and whiteList.
        mPresenter.onStart();
        UserCenter uc = UserCenter.getInstance();
        User user = uc.getUser();
        if (user != null) {
            // The white-list lookup runs only with a signed-in user, and its answer arrives in
            // loadWhiteListSuccess.
            mPresenter.whiteList(user.getCustomerId(), user.getIdCardNum(), user.getUserName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or results without data leave the current contact unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUSET_FAMILY:
                        String name = data.getStringExtra("name");
                        mFamilyMobile = data.getStringExtra("mobile");
                        // Spaces are stripped before validation, so a picked number like "123
                        // 4567" is stored and shown as "1234567".
                        mFamilyMobile = mFamilyMobile.replaceAll(" ", "");
                        // Only the family picker is launched with checkContacts, so only this
                        // branch reads the contact and city counts, defaulting to 0.
                        mContactsCount = data.getIntExtra("contactsCount", 0);
                        mCityCount = data.getIntExtra("cityCount", 0);
                        edtFamily.setText(name);
                        mTextViewFamily.setText(mFamilyMobile);
                        break;
                    case REQUSET_WORKER:
                        name = data.getStringExtra("name");
                        mWorkerMobile = data.getStringExtra("mobile");
                        mWorkerMobile = mWorkerMobile.replaceAll(" ", "");
                        edtWorker.setText(name);
                        mTextViewWorker.setText(mWorkerMobile);
                        break;
                    case REQUSET_FRIEND:
                        name = data.getStringExtra("name");
                        mFriendMobile = data.getStringExtra("mobile");
                        mFriendMobile = mFriendMobile.replaceAll(" ", "");
                        edtFriend.setText(name);
                        mTextViewFriend.setText(mFriendMobile);
                        break;
                }
            }
        }
    }

    @OnClick(R.id.ll_interupt)
    void onClickInterupt() {
        // Tapping the overlay only shows a reminder toast; it does not open settings.
        RXToast.show(this, "请打开GPS定位");
    }

    @OnClick(R.id.txt_live_city)
    void onClickLiveCity() {
        // The argument is 1 for the home area here and 2 for the work area below; the area list
        // comes back through loadLiveCitySuccess or loadWorkCitySuccess.
        mPresenter.loadAreas(1);
    }

    @OnClick(R.id.txt_work_city)
    void onClickWorkCity() {
        mPresenter.loadAreas(2);
    }

    @OnClick(R.id.txt_income)
    void onClickIncome() {
        mPresenter.loadIncome();
    }

    @OnClick(R.id.txt_family)
    void onClickFamily() {
        // Without the contacts permission, this only asks for it and returns, so the user must tap
        // again once permission is granted.
        if (requestContactsPermission()) {
            Intent intent = new Intent(ApplyCreditActivity.this, ContactsActivity.class);
            intent.putExtra("checkContacts", true);
            startActivityForResult(intent, REQUSET_FAMILY);
        }
    }

    @OnClick(R.id.txt_worker)
    void onClickWorker() {
        if (requestContactsPermission()) {
            Intent intent = new Intent(ApplyCreditActivity.this, ContactsActivity.class);
            startActivityForResult(intent, REQUSET_WORKER);
        }
    }

    @OnClick(R.id.txt_friend)
    void onClickFriend() {
        if (requestContactsPermission()) {
            Intent intent = new Intent(ApplyCreditActivity.this, ContactsActivity.class);
            startActivityForResult(intent, REQUSET_FRIEND);
        }
    }

    @Override
    public void loadLiveCitySuccess(List<Province> areas) {
        // The presenter's list must be an ArrayList, or this cast throws; the current selection is
        // passed so the picker opens on it.
        showLiveCityPicker(mTextViewLiveCity, "", (ArrayList<Province>) areas, mLiveProvince, mLiveCity, mLiveCounty);
    }

    @Override
    public void loadWorkCitySuccess(List<Province> areas) {
        showWorkCityPicker(mTextViewWorkCity, "", (ArrayList<Province>) areas, mWorkProvince, mWorkCity, mWorkCounty);
    }

    @Override
    public void loadIncomeSuccess(ArrayList<Income> incomes) {
        showIncomePicker(mTextViewIncome, "", incomes);
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("页面", "个人信息输入");
        UMADplus.track(this, "点击完成按钮",map);
        // Disabling the button blocks repeat submissions; it is enabled again on validation
        // failure, onFailed or onUploadImageFailed.
        mButtonConfirm.setEnabled(false);
        // The device fingerprint from FMAgent.onEvent is sent as an empty string when the call
        // returns null.
        String deviceFingerprint = FMAgent.onEvent(this);
        if (deviceFingerprint == null) {
            deviceFingerprint = "";
        }
        UserCenter uc = UserCenter.getInstance();
        User user = uc.getUser();
        if (user != null) {
            // Contact names are read from the fields on every pass, so edits made after picking a
            // contact are kept.
            mFamily = edtFamily.getEditableText().toString();
            mWorker = edtWorker.getEditableText().toString();
            mFriend = edtFriend.getEditableText().toString();
            if (isInfoDataValid(getLiveCity(), getLiveCityDetail(), getWorkCity(), getWorkCityDetail(), getCompanyName(),
                    getUnitTelArea(), getUnitTelNo(), getIncome(), mFamily, mFamilyMobile, mWorker,
                    mWorkerMobile, mFriend, mFriendMobile)) {
                // On the first pass the flags are false, so the photos are uploaded;
                // onUploadImageSuccess calls submit again once all three succeed, and that second
                // pass takes this branch.
                if (isIdCardBackOk && isIdCardFrontOk && isLiveConfirmed) {
                    // The flags are reset before the request so that a later submit, for example
                    // after onFailed, uploads the images again.
                    isIdCardBackOk = false;
                    isIdCardFrontOk = false;
                    isLiveConfirmed = false;
                    if (mLon == null) {
                        mLon = "0.0";
                    }
                    if (mLan == null) {
                        mLan = "0.0";
                    }
                    if (mGeoCity == null) {
                        // Without a geocoded city, the picked work city's name is used, falling
                        // back to the white-list work city name.
                        mGeoCity = mWorkCity != null ? mWorkCity.getName() : mWorkCityName;
                    }
                    // White-list identity values win; the signed-in user's values fill only what
                    // is still empty.
                    if (TextUtils.isEmpty(mIdNo)) {
                        mIdNo = user.getIdCardNum();
                    }
                    if (TextUtils.isEmpty(mRealName)) {
                        mRealName = user.getUserName();
                    }

                    // A picked Province/City/County object overrides the matching name taken from
                    // the white list, so the user's latest choice is sent.
                    if (mLiveProvince != null) {
                        mLiveProvinceName = mLiveProvince.getName();
                    }
                    if (mLiveCity != null) {
                        mLiveCityName = mLiveCity.getName();
                    }
                    if (mLiveCounty != null) {
                        mLiveCountyName = mLiveCounty.getName();
                    }

                    if (mWorkProvince != null) {
                        mWorkProvinceName = mWorkProvince.getName();
                    }

                    if (mWorkCity != null) {
                        mWorkCityName = mWorkCity.getName();
                    }

                    if (mWorkCounty != null) {
                        mWorkCountyName = mWorkCounty.getName();
                    }

                    // Positional arguments must match the presenter's applyCredit parameter order
                    // exactly; a shifted argument sends a value under the wrong field without any
                    // compile error when both are strings.
                    mPresenter.applyCredit(user.getCustomerId(),mIdNo , user.getIdNoStartDate(), user.getIdNoDeadlineDate(),
                            mRealName, user.getMobile(), user.getRegisterDate(), mLiveProvinceName, mLiveCityName,
                            mLiveCountyName, getLiveCityDetail(), getCompanyName(), mWorkProvinceName, mWorkCityName,
                            mWorkCountyName, getWorkCityDetail(), getUnitTelArea(), getUnitTelNo(), getUnitTelExt(),
                            user.getMobile(), mDebitCardNo, mOpenBankId, mOpenBank, mProv,
                            mCity, mFamily, mFamilyMobile, "4", mWorker, mWorkerMobile, "7",
                            mFriend, mFriendMobile, "6", Build.BRAND, mLon, mLan, mGeoCity, mContactsCount + "",
                            mCityCount + "", "0", "Android", Build.MODEL, "", MyApplication.getImsi(), "", "", "", "",
                            "", Build.VERSION.SDK_INT + "", "", "", "", "", "", "", "", mOpenBankId, mOpenBank,
                            "1", deviceFingerprint, "", getInstalledApp(), "Android OS " + Build.VERSION.RELEASE,
                            Build.BRAND, "0", getIncome()
                    );
                } else {
                    uploadPhotos();
                }
            } else {
                mButtonConfirm.setEnabled(true);
            }
        }
    }

    @Override
    public void loadWhiteListSuccess(WhiteInfo whiteInfo) {
        if (whiteInfo != null) {
            String listType = whiteInfo.getListType();
            // List type "A" also hides the company block, but the company fields are still
            // validated on submit.
            if ("A".equals(listType)) {
                mLlyCompany.setVisibility(View.GONE);
            }
            // Only types A, B and C prefill; any other type, or a null WhiteInfo, leaves the form
            // untouched.
            if ("A".equals(listType) || "B".equals(listType) || "C".equals(listType)) {
                mIdNo = whiteInfo.getIdNo();
                mRealName = whiteInfo.getRealName();
                mLiveProvinceName = whiteInfo.getHomeAddr1();
                mLiveCityName = whiteInfo.getHomeAddr2();
                mLiveCountyName = whiteInfo.getHomeAddr3();
                mWorkProvinceName = whiteInfo.getUnitAddr1();
                mWorkCityName = whiteInfo.getUnitAddr2();
                mWorkCountyName = whiteInfo.getUnitAddr3();
                // Non-empty parts are joined with a trailing space each, so a province "P" and
                // city "C" with no county show as "P C ".
                StringBuilder liveAreaName = new StringBuilder();
                if (!TextUtils.isEmpty(mLiveProvinceName)) {
                    liveAreaName.append(mLiveProvinceName).append(" ");
                }
                if (!TextUtils.isEmpty(mLiveCityName)) {
                    liveAreaName.append(mLiveCityName).append(" ");
                }
                if (!TextUtils.isEmpty(mLiveCountyName)) {
                    liveAreaName.append(mLiveCountyName);
                }
                mTextViewLiveCity.setText(liveAreaName);
                edtLiveCityDetail.setText(whiteInfo.getHomeAddr4());

                StringBuilder workAreaName = new StringBuilder();
                if (!TextUtils.isEmpty(mWorkProvinceName)) {
                    workAreaName.append(mWorkProvinceName).append(" ");
                }
                if (!TextUtils.isEmpty(mWorkCityName)) {
                    workAreaName.append(mWorkCityName).append(" ");
                }
                if (!TextUtils.isEmpty(mWorkCountyName)) {
                    workAreaName.append(mWorkCountyName);
                }
                mTextViewWorkCity.setText(workAreaName);
                edtWorkCityDetail.setText(whiteInfo.getUnitAddr4());
                edtCompanyName.setText(whiteInfo.getJobUnit());
                edtAreaCode.setText(whiteInfo.getUnitTelArea());
                edtCompanyTel.setText(whiteInfo.getUnitTelNo());
                edtExtensionNum.setText(whiteInfo.getUnitTelExt());
            }
        }
    }

    @Override
    public void onSuccess(ApplyCreditResponse response) {
        // The application id is read but not used; only the state change matters here.
        response.getApplicationId();
        User user = UserCenter.getInstance().getUser();
        user.setApplyState(ApplyState.EXAMINING);
        // The apply state is set to EXAMINING and stored, and the finish dialog appears only if
        // storing succeeds.
        boolean isOK = UserCenter.getInstance().insertOrUpdate(user);
        if (isOK) {
            showFinishConfirmDialog();
        }
    }

    @Override
    public void onFailed(String msg) {
        showMsg(msg);
        mButtonConfirm.setEnabled(true);
    }

    /**
     * Set by onUploadImageSuccess, one per image type, and reset in submit just before
     * applyCredit.
     */
    private boolean isIdCardBackOk;
    private boolean isIdCardFrontOk;
    private boolean isLiveConfirmed;

    @Override
    public void onUploadImageSuccess(String fileType) {//图片类型：03正面 70反面 40活体
        if ("03".equals(fileType)) {
            isIdCardFrontOk = true;
        } else if ("70".equals(fileType)) {
            isIdCardBackOk = true;
        } else if ("40".equals(fileType)) {
            isLiveConfirmed = true;
        }
        // The three uploads can finish in any order; whichever success sets the last flag triggers
        // the second submit.
        if (isIdCardBackOk && isIdCardFrontOk && isLiveConfirmed) {
            submit();
        }
    }

    @Override
    public void onUploadImageFailed(String msg) {
        showMsg(msg);
        mButtonConfirm.setEnabled(true);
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
        // The progress dialog closes after DLG_DISMISS_DELAY, and then the callback runs.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    public String getLiveCity() {
        return mTextViewLiveCity.getText().toString();
    }

    public String getLiveCityDetail() {
        return edtLiveCityDetail.getEditableText().toString();
    }

    public String getWorkCity() {
        return mTextViewWorkCity.getText().toString();
    }

    public String getWorkCityDetail() {
        return edtWorkCityDetail.getEditableText().toString();
    }

    public String getCompanyName() {
        return edtCompanyName.getEditableText().toString();
    }

    public String getUnitTelArea() {
        return edtAreaCode.getEditableText().toString();
    }

    public String getUnitTelNo() {
        return edtCompanyTel.getEditableText().toString();
    }

    public String getUnitTelExt() {
        return edtExtensionNum.getEditableText().toString();
    }

    public String getIncome() {
        return mTextViewIncome.getText().toString();
    }


    /**
     * 上传图片
     */
    private void uploadPhotos() {
        // The progress dialog is shown once, then all three uploads start without waiting for each
        // other.
        requestStart();
        UserCenter uc = UserCenter.getInstance();
        String customerId = uc.getCustomerId();
        //上传身份证人像面
        String imgNameFront = Const.IMG_NAME_ID_CARD_FRONT;
        // Each upload reads its image from the path MultiPartUtil derives from the fixed name in
        // Const, so the photos must already be saved under those names.
        mPresenter.uploadImage(mMerchantId, customerId, "03", imgNameFront
                , MultiPartUtil.getImageFilePath(imgNameFront));
        //上传身份证国徽面
        String imgNameBack = Const.IMG_NAME_ID_CARD_BACK;
        mPresenter.uploadImage(mMerchantId, customerId, "70", imgNameBack
                , MultiPartUtil.getImageFilePath(imgNameBack));
        //上传活体检测
        String imgNameLive = Const.IMG_NAME_LIVENESS;
        mPresenter.uploadImage(mMerchantId, customerId, "40", imgNameLive
                , MultiPartUtil.getImageFilePath(imgNameLive));
    }

    /**
     * 验证资料信息的有效性
     */
    private boolean isInfoDataValid(String liveCity, String liveCityDetail, String workCity, String workCityDetail,
                                    String companyName, String areaCode, String companyTel, String income,
                                    String family, String familyMobile, String worker, String workerMobile,
                                    String friend, String friendMobile) {
        // Each field check is added in form order; check() gives the combined result, and a
        // failing message goes to showMsg via the not-valid action.
        return new ValidCheckUtils().setNotValidAction(new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);//输出具体错误信息
            }
        })
                .add(FormCheckUtil.checkSelectEmpty(this, liveCity, "居住城市"))
                .add(FormCheckUtil.checkEmpty(this, liveCityDetail, "居住城市详细地址"))
                .add(FormCheckUtil.checkSelectEmpty(this, workCity, "工作城市"))
                .add(FormCheckUtil.checkEmpty(this, workCityDetail, "工作城市详细地址"))
                .add(FormCheckUtil.checkEmpty(this, companyName, "工作单位名称"))
                .add(FormCheckUtil.checkEmpty(this, areaCode, "工作单位固定电话区号"))
                .add(FormCheckUtil.checkEmpty(this, companyTel, "工作单位固定电话"))
                .add(FormCheckUtil.checkSelectEmpty(this, income, "月收入"))
                .add(FormCheckUtil.checkChinese(this, family, "家人名字"))
                .add(FormCheckUtil.checkMobileNum(this, familyMobile))
                .add(FormCheckUtil.checkChinese(this, worker, "同事名字"))
                .add(FormCheckUtil.checkMobileNum(this, workerMobile))
                .add(FormCheckUtil.checkChinese(this, friend, "朋友名字"))
                .add(FormCheckUtil.checkMobileNum(this, friendMobile))
                .check();
    }

    //选择城市
    private void showWorkCityPicker(final TextView tv, String prompt, ArrayList<Province> list,
                                    Province province, City city, County county) {
        // Only non-null parts update the stored work area, so a pick without a county keeps any
        // earlier mWorkCounty.
        AreaDialog.OnAreaListener areaListener = new AreaDialog.OnAreaListener() {
            @Override
            public void onClick(Province province, City city, County county) {
                StringBuilder areaName = new StringBuilder();
                if (province != null) {
                    areaName.append(province.getName()).append(" ");
                    mWorkProvince = province;
                }
                if (city != null) {
                    areaName.append(city.getName()).append(" ");
                    mWorkCity = city;
                }
                if (county != null) {
                    areaName.append(county.getName());
                    mWorkCounty = county;
                }
                tv.setText(areaName);
            }
        };
        // The tag "workCity" lets closeDialog find and remove this picker when GPS turns off.
        showCityPicker(prompt, list, province, city, county, areaListener, "workCity");
    }

    //选择城市
    private void showLiveCityPicker(final TextView tv, String prompt, ArrayList<Province> list, Province province, City city, County county) {
        AreaDialog.OnAreaListener areaListener = new AreaDialog.OnAreaListener() {
            @Override
            public void onClick(Province province, City city, County county) {
                StringBuilder areaName = new StringBuilder();
                if (province != null) {
                    areaName.append(province.getName()).append(" ");
                    mLiveProvince = province;
                }
                if (city != null) {
                    areaName.append(city.getName()).append(" ");
                    mLiveCity = city;
                }
                if (county != null) {
                    areaName.append(county.getName());
                    mLiveCounty = county;
                }
                tv.setText(areaName);
            }
        };
        // The tag "liveCity" lets closeDialog find and remove this picker when GPS turns off.
        showCityPicker(prompt, list, province, city, county, areaListener, "liveCity");
    }

    //显示城市选择器
    private void showCityPicker(String prompt, ArrayList<Province> list, Province province, City city, County county
            , AreaDialog.OnAreaListener onAreaListener, String tag) {
        // The picker is added as a tagged fragment, with no container.
        CityWheelDialogFragment cityFragment = CityWheelDialogFragment.newInstance(list, province, city, county, onAreaListener);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(cityFragment, tag);
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // state is saved.
        ft.commitAllowingStateLoss();
    }

    //选择月收入
    private void showIncomePicker(final TextView tv, String prompt, ArrayList<Income> list) {
        IncomeWheelDialogFragment fragment = IncomeWheelDialogFragment.newInstance(list, mIncomeIndex, new TextSelectDialog.OnConfirmClickListener<Income>() {
            @Override
            public void onClick(Income income, int position) {
                // The chosen position is kept so the next picker opens on it, and the label shown
                // is what submit sends as income.
                mIncomeIndex = position;
                tv.setText(income.getIncomeDesc());
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(fragment, "income_dlg");
        ft.commitAllowingStateLoss();
    }

    /**
     * 申请通讯录权限
     *
     * @return true permission had granted
     */
    private boolean requestContactsPermission() {
        boolean isGranted = true;
        // Returns true only if the permission is already held; otherwise it starts the
        // asynchronous request and returns false.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_READ_CONTACTS);
            isGranted = false;
        }
        return isGranted;
    }

    private boolean requestPhonePermission() {
        boolean isGranted = true;
        // 先判断有没有权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_READ_PHONE_STATE);
            isGranted = false;
        }
        return isGranted;
    }

    private boolean requestLocationPermission() {
        boolean isGranted = true;
        // Both fine and coarse location must be held; if either is missing, both are requested
        // together.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat
                .checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSION_LOCATION);
            isGranted = false;
        }
        return isGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            // The phone-state answer continues the chain: device id and IMSI are read only if
            // granted, and the location request follows either way.
            case PERMISSION_READ_PHONE_STATE:
                try {
                    boolean isGranted = grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (isGranted) {
                        MyApplication.getInstance().initDeviceIdAndImsi();
                    } else {
                        Toast.makeText(this, "请打开读取手机状态权限", Toast.LENGTH_LONG).show();
                    }
                    if (requestLocationPermission()) {
                        startLocation();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;
            case PERMISSION_READ_CONTACTS:
                try {
                    // A grant here does nothing more, so the user must tap the contact field again
                    // to open the picker.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    } else {
                        Toast.makeText(this, "请打开读取通讯录权限，选择您的联系人", Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;
            case PERMISSION_LOCATION:
                try {
                    // A denied entry shows one toast and stops the loop, but startLocation is
                    // still called whenever there is any result.
                    if (grantResults.length > 0) {
                        for (int i = 0; i < grantResults.length; i++) {
                            boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                            if (!isGranted) {
                                Toast.makeText(this, "请打开定位权限", Toast.LENGTH_LONG).show();
                                break;
                            }
                        }
                        startLocation();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Failed to request Permission", e);
                }
                break;
        }
    }

    private void closeKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The observer runs on the main looper, so it can change views directly in onChange.
     */
    private final ContentObserver mGpsMonitor = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            boolean enabled = false;
            try {
                // A SecurityException while asking for the provider state leaves enabled false,
                // which shows the overlay.
                if (mLocationManager != null) {
                    enabled = mLocationManager.isProviderEnabled(
                            LocationManager.GPS_PROVIDER);
                }
            } catch (SecurityException ignored) {
            }
            if (enabled) {
                mLlyInterupt.setVisibility(View.GONE);
            } else {
                // When GPS is off, the keyboard and any open area picker are closed before the
                // overlay appears.
                closeKeyboard();
                closeDialog();
                mLlyInterupt.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Removes only the area pickers added under the "liveCity" and "workCity" tags; the income
     * picker is left open.
     */
    private void closeDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment liveCityFrag = getSupportFragmentManager().findFragmentByTag("liveCity");
        Fragment workCityFrag = getSupportFragmentManager().findFragmentByTag("workCity");
        if (liveCityFrag != null && liveCityFrag.isAdded()) {
            ft.remove(liveCityFrag);
        }
        if (workCityFrag != null && workCityFrag.isAdded()) {
            ft.remove(workCityFrag);
        }

        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so GPS changes are tracked only while the
        // activity is visible.
        getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false,
                mGpsMonitor);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getContentResolver().unregisterContentObserver(mGpsMonitor);
    }

    private void startLocation() {
        // The last network fix is tried first, then the last GPS fix; only if both are null does
        // it wait for a GPS update through a listener.
        Location network = LocationUtils.getNetWorkLocation(this);
        if (network == null) {
            Location gps = LocationUtils.getGPSLocation(this);
            if (gps == null) {
                LocationUtils.addLocationListener(this, LocationManager.GPS_PROVIDER, new LocationUtils.ILocationListener() {
                    @Override
                    public void onSuccessLocation(Location location) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double lontitude = location.getLongitude();
                            getGeo(latitude, lontitude);
                        }
                    }
                });
            } else {
                double latitude = gps.getLatitude();
                double lontitude = gps.getLongitude();
                getGeo(latitude, lontitude);
            }
        } else {
            double latitude = network.getLatitude();
            double lontitude = network.getLongitude();
            getGeo(latitude, lontitude);
        }

    }

    private void getGeo(double latitude, double lontitude) {
        // Coordinates are stored as text first, so they are kept even if reverse geocoding fails.
        mLan = latitude + "";
        mLon = lontitude + "";
        Geocoder gc = new Geocoder(this, Locale.getDefault());
        List<Address> locationList = null;
        try {
            // Asks for at most one address; on IOException or an empty list, mGeoCity keeps its
            // earlier value.
            locationList = gc.getFromLocation(latitude, lontitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (locationList != null && !locationList.isEmpty()) {
            Address address = locationList.get(0);
            mGeoCity = address.getLocality();
        }
    }

    private String getInstalledApp() {
        // The scan runs once per activity, and later calls return the cached string.
        if (mInstalledApps == null) {
            StringBuilder installedApp = new StringBuilder();
            List<MyAppInfo> appInfos = ApkTool.scanLocalInstallAppList(getPackageManager());
            for (int i = 0; i < appInfos.size(); i++) {
                installedApp.append(appInfos.get(i).getAppName());
                installedApp.append(",");
            }
            // Removes the trailing comma left by the loop, so apps "A" and "B" give "A,B".
            installedApp.deleteCharAt(installedApp.length() - 1);
            String tmp = installedApp.toString();
            // Strings of 500 characters or more are cut to their first 480 characters, so a
            // 620-character list becomes 480, while a 499-character list is sent whole.
            if (tmp.length() >= 500) {
                mInstalledApps = tmp.substring(0, 480);
            } else {
                mInstalledApps = tmp;
            }
        }
        return mInstalledApps;
    }

    private void showFinishConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.YesOrNoDialog);
        // The dialog cannot be dismissed by back or outside taps; only the positive button leaves
        // this screen.
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle("资料已提交");
        confirmDialog.setMsg("最快15分钟通过审核，请稍后前往首页查看审核结果");
        confirmDialog.setPositiveButtonText(R.string.ok);
        confirmDialog.setCallback(new DialogInterface() {

            @Override
            public void onPositiveClick(String text) {
                Intent intent = new Intent(ApplyCreditActivity.this, MainActivity.class);
                // MainActivity opens with refreshAmount set, and this activity finishes so back
                // does not return to the submitted form.
                intent.putExtra("refreshAmount", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        confirmDialog.show();
    }

}
