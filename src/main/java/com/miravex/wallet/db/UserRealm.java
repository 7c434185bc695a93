/*
 * Defines the Realm-persisted user record, keyed by mobile number. It holds identity data, account
 * and card numbers, ID validity and registration dates as strings, an application state code,
 * trade and gesture password strings, and a login flag. The accessors are plain reads and writes
 * with no validation. On an instance that Realm manages, setters must run inside a write
 * transaction.
 */
package com.miravex.wallet.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Description：用户表
 */
public class UserRealm extends RealmObject {

    /**
     * Realm keeps mobile unique across stored records, so it is the value that identifies one
     * user.
     */
    @PrimaryKey
    private String mobile;//用户手机号

    private String customerId;//用户CIF号

    private String loanAcctNo;//贷款账号

    private String debitCardNo;//借记卡号

    private String zytCardNo;//微众卡卡号

    private String userName;//姓名

    private String idCardNum;//身份证号码

    /**
     * Dates are held as plain strings, and this class checks no format.
     */
    private String idNoStartDate;//证件有效期起期

    private String idNoDeadlineDate;//证件有效期止期

    private String registerDate;//注册日期

    /**
     * Stored as a raw int.
     */
    private int applyState;//申请状态

    private String tradePwd;//交易密码

    /**
     * Uses the same 1-to-9 digit form that gestureToString produces, one character per visited
     * cell; for example, cells (0,0), (1,1), (2,0) give "157".
     */
    private String gesturePassword;//手势密码，每个格子对应1到9

    /**
     * Defaults to false on a new object.
     */
    private boolean isLogin;//是否已经登录

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLoanAcctNo() {
        return loanAcctNo;
    }

    public void setLoanAcctNo(String loanAcctNo) {
        this.loanAcctNo = loanAcctNo;
    }

    public String getDebitCardNo() {
        return debitCardNo;
    }

    public void setDebitCardNo(String debitCardNo) {
        this.debitCardNo = debitCardNo;
    }

    public String getZytCardNo() {
        return zytCardNo;
    }

    public void setZytCardNo(String zytCardNo) {
        this.zytCardNo = zytCardNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIdNoStartDate() {
        return idNoStartDate;
    }

    public void setIdNoStartDate(String idNoStartDate) {
        this.idNoStartDate = idNoStartDate;
    }

    public String getIdNoDeadlineDate() {
        return idNoDeadlineDate;
    }

    public void setIdNoDeadlineDate(String idNoDeadlineDate) {
        this.idNoDeadlineDate = idNoDeadlineDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * Returns 0 when never set, because int fields default to zero.
     */
    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getTradePwd() {
        return tradePwd;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getGesturePassword() {
        return gesturePassword;
    }

    public void setGesturePassword(String gesturePassword) {
        this.gesturePassword = gesturePassword;
    }
}
