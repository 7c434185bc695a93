/*
 * Lets the user pick a bank and a city, type a debit card number and submit a card binding. Taps
 * on the bank and city fields ask the presenter to load data, and the load callbacks open wheel
 * pickers whose choices fill mBank, mProvince and mCity. submit validates the input, saves the
 * card number locally and calls bindDebitCard. A plain success opens ApplyCreditActivity with the
 * chosen card, bank and area; a white-user success asks for confirmation, calls whiteUserApply
 * and, once the new state is saved, offers a dialog that returns to MainActivity. requestStart and
 * requestDone show and hide a progress dialog.
 */
package com.miravex.wallet.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.City;
import com.miravex.wallet.bean.County;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.common.ApplyState;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.BankResponse;
import com.miravex.wallet.ui.activate.ApplyCreditActivity;
import com.miravex.wallet.ui.common.BankWheelDialogFragment;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.AreaDialog;
import com.miravex.wallet.view.dlg.ConfirmDialog;
import com.miravex.wallet.view.dlg.DialogInterface;
import com.miravex.wallet.view.dlg.TextSelectDialog;
import com.miravex.wallet.view.dlg.YesOrNoDialog;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.RXToast;
import com.umeng.analytics.dplus.UMADplus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindCardActivity extends BackActivity<BindCardModel, BindCardPresenter>
        implements BindCardContract.View, AreaDialog.OnAreaListener {
    @BindView(R.id.txt_bank_name)
    TextView mTextViewBankName;

    @BindView(R.id.txt_city)
    TextView mTextViewCity;

    @BindView(R.id.edt_card_num)
    CleanableEditText etCardNum;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindString(R.string.title_bind_card)
    String mTitle;

    /**
     * The latest picker choices; each is null until the user picks one, and submit reads them to
     * build the bind request.
     */
    private BankResponse.Bank mBank;
    private Province mProvince;
    private City mCity;
    /**
     * Index of the last chosen bank, handed back to the bank picker so it opens on that entry; 0
     * before any choice.
     */
    private int mBankIndex;
    private boolean mIsWhiteUser;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Records an analytics event on entering the screen, with a one-entry attribute map.
        map.put("页面", "银行卡绑定");
        UMADplus.track(this, "进入银行卡绑定页面", map);
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {
        // The presenter receives its model and this view before onStart.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    @OnClick(R.id.txt_bank_name)
    void onClickBankName() {
        mPresenter.loadBanks();
    }

    @OnClick(R.id.txt_city)
    void onClickCity() {
        mPresenter.loadAreas();
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        UserCenter uc = UserCenter.getInstance();
        final User user = uc.getUser();
        // With no stored user the click does nothing and shows no message.
        if (user != null) {
            //输入的卡号
            final String cardNum = getCardNum();
            // Both stay null when no bank was picked; isSubmitValid then reports the missing bank
            // through bankName.
            final String bankName = mBank != null ? mBank.getBankName() : null;
            final String openBankId = mBank != null ? mBank.getBankId() : null;

            final String prov = mProvince != null ? mProvince.getName() : null;
            final String city = mCity != null ? mCity.getName() : null;

            // Province is not checked here, but a city is only ever chosen together with a province
            // in the area picker (onClick), so a valid city implies prov is set too.
            if (isSubmitValid(cardNum, bankName, city)) {
                // The card number is saved on the local user before the request, so it stays
                // stored even if binding then fails.
                user.setDebitCardNo(cardNum);
                uc.insertOrUpdate(user);//存储到本地
                String loanAcctNo = user.getLoanAcctNo();
                // A user with no loan account yet sends an empty string instead of null.
                if (loanAcctNo == null) {
                    loanAcctNo = "";
                }
                // The user's mobile goes in as the card's phone number and the dynamic password is
                // empty; the remaining values follow bindDebitCard's parameter order.
                mPresenter.bindDebitCard(user.getCustomerId(), "0101", loanAcctNo,
                        user.getIdCardNum(), user.getUserName(), user.getMobile(),
                        cardNum, bankName, openBankId, prov, city, "0",
                        ""/*dynamicPassword*/);

            }
        }
    }

    @Override
    public void loadBanksSuccess(List<BankResponse.Bank> banks) {
        // The picker takes an ArrayList, so the presenter must deliver one; any other List type
        // throws ClassCastException at this cast.
        showBankPicker(mTextViewBankName, "", (ArrayList<BankResponse.Bank>) banks);
    }

    @Override
    public void loadAreasSuccess(List<Province> areas) {
        showCityPicker(mTextViewCity, "", (ArrayList<Province>) areas);
    }

    @Override
    public void bindDebitCardSuccess(String loanAcctNo) {
        UserCenter uc = UserCenter.getInstance();
        User user = uc.getUser();
        if (user != null) {
            // The loan account number from the server replaces the stored one.
            user.setLoanAcctNo(loanAcctNo);
            UserCenter.getInstance().insertOrUpdate(user);
            Intent intent = new Intent(this, ApplyCreditActivity.class);
            // The card number is read again from the field, so it is whatever the field holds now;
            // the bank and area extras rely on submit's checks having set mBank, mProvince and
            // mCity.
            intent.putExtra("debitCardNo", getCardNum());
            intent.putExtra("openBankId", mBank.getBankId());
            intent.putExtra("openBank", mBank.getBankName());
            intent.putExtra("prov", mProvince.getName());
            intent.putExtra("city", mCity.getName());
            startActivity(intent);
        }
    }

    @Override
    public void bindDebitCardWhiteUserSuccess(String loanAcctNo) {
        UserCenter uc = UserCenter.getInstance();
        User user = uc.getUser();
        if (user != null) {
            user.setLoanAcctNo(loanAcctNo);
            UserCenter.getInstance().insertOrUpdate(user);
            // Set only on this white-user path.
            mIsWhiteUser = true;
            showWhiteUserApplyConfirmDialog();
        }
    }

    @Override
    public void whiteUserApplySuccess() {
        User user = UserCenter.getInstance().getUser();
        // EXAMINING is the apply state written once the white-list application succeeds; the finish
        // dialog only appears if the local save reports success.
        user.setApplyState(ApplyState.EXAMINING);
        boolean isOK = UserCenter.getInstance().insertOrUpdate(user);
        if (isOK) {
            showFinishConfirmDialog();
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
        // The progress dialog is hidden after DLG_DISMISS_DELAY, and callback is handed along with
        // that delay.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    public String getCardNum() {
        // Returns the raw field text, untrimmed.
        return etCardNum.getEditableText().toString();
    }

    private boolean isSubmitValid(String cardNum, String bankName, String cityName) {
        ValidCheckUtils.NotValidAction action = new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };

        // Checks are chained in order: card number, then bank, then city; a failing check's
        // message reaches showMsg through the action.
        return new ValidCheckUtils().setNotValidAction(action).add(FormCheckUtil.checkEmpty(this, cardNum, "银行卡号"))
                .add(FormCheckUtil.checkSelectEmpty(this, bankName, "开户银行"))
                .add(FormCheckUtil.checkSelectEmpty(this, cityName, "开户城市"))
                .check();
    }

    private void showBankPicker(final TextView tv, String prompt, ArrayList<BankResponse.Bank> list) {
        TextSelectDialog.OnConfirmClickListener<BankResponse.Bank> listen = new TextSelectDialog.OnConfirmClickListener<BankResponse.Bank>() {
            @Override
            public void onClick(BankResponse.Bank source, int index) {
                mBank = source;
                mBankIndex = index;
                tv.setText(source.toString());
            }
        };
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The picker gets the list, the last index and the listener that stores the choice.
        Fragment dlg = BankWheelDialogFragment.newInstance(list, mBankIndex, listen);
        fragmentTransaction.add(dlg, "bank_dlg");
        // commitAllowingStateLoss lets the dialog be added even after the activity's state was
        // saved, at the cost that this add may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The area picker's choice. The activity takes it, rather than a listener made per picker, so
     * a picker the system recreates (a rotation, a restored process) still reaches it.
     */
    @Override
    public void onClick(Province p, City c, County county) {
        StringBuilder areaName = new StringBuilder();
        // A null province leaves the earlier one in place; the city is always the one chosen,
        // so a province with no city clears the earlier city instead of keeping it with the
        // new province.
        if (p != null) {
            areaName.append(p.getName()).append(" ");
            mProvince = p;
        }
        if (c != null) {
            areaName.append(c.getName());
        }
        mCity = c;
        // For example, province P and city C set mProvince to P, mCity to C and the text to "P C";
        // P with no city shows "P " and clears mCity.
        mTextViewCity.setText(areaName);
    }

    private void showCityPicker(final TextView tv, String prompt, ArrayList<Province> list) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The current province and city are passed so the picker can start from them, and this
        // activity is the listener.
        Fragment dlg = CityWheelDialogFragment.newInstance(list, mProvince, mCity, this);
        fragmentTransaction.add(dlg, "area_dlg");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showWhiteUserApplyConfirmDialog() {
        final YesOrNoDialog dlgApplyConfirm = new YesOrNoDialog(this, R.style.YesOrNoDialog);
        dlgApplyConfirm.setTitle(getString(R.string.prompt));
        dlgApplyConfirm.setMsg("您的资料已填写完成，请确认提交申请");
        dlgApplyConfirm.setCallback(new DialogInterface() {
            @Override
            public void onPositiveClick(String msg) {
                UserCenter uc = UserCenter.getInstance();
                User user = uc.getUser();
                // The request reuses the card number stored on the user in submit and the bank
                // still held in mBank; the mobile number fills both the mobile and card phone
                // fields.
                mPresenter.whiteUserApply(user.getCustomerId(), user.getIdCardNum(),
                        user.getUserName(), user.getMobile(), user.getMobile(),
                        user.getDebitCardNo(), mBank.getBankId(), mBank.getBankName(),
                        user.getIdNoStartDate(), user.getIdNoDeadlineDate());
            }

            @Override
            public void onNegativeClick() {
                // Declining closes the screen without sending the application.
                finish();
            }
        });
        dlgApplyConfirm.show();
    }

    private void showFinishConfirmDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.YesOrNoDialog);
        // Not cancelable, so only the button leaves this dialog.
        confirmDialog.setCancelable(false);

        confirmDialog.setTitle("资料已提交");
        confirmDialog.setMsg("最快15分钟通过审核，请稍后前往首页查看审核结果");
        confirmDialog.setPositiveButtonText(R.string.ok);
        confirmDialog.setCallback(new DialogInterface() {
            @Override
            public void onPositiveClick(String msg) {
                Intent intent = new Intent(BindCardActivity.this, MainActivity.class);
                // The main screen is told to refresh its amount, and this screen is finished so
                // back does not return to it.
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
