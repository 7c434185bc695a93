/*
 * Process-wide singleton that caches the current user in memory (mUser, mMobile, mCustomerId) and
 * mirrors users to Realm UserRealm rows matched by mobile number. getUser fills the cache lazily,
 * by the cached mobile or else by the first row flagged as logged in. login sets the flag and
 * saves. logout saves with the flag off and then clears the cache. insertOrUpdate runs inside a
 * transaction, creates a row when no mobile matches, and makes the saved user current on success.
 * Every lookup scans all rows linearly.
 */
package com.miravex.wallet.user;

import android.text.TextUtils;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.db.DBCenter;
import com.miravex.wallet.db.UserRealm;
import com.umeng.analytics.dplus.UMADplus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户中心
 * 提供用户的登录、更新、获取等api
 */
public class UserCenter {

    private boolean debug = false;

    private String mMobile;
    private String mCustomerId;
    private User mUser;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UserCenter singleton = new UserCenter();

    private UserCenter() {
    }

    public static UserCenter getInstance() {
        return singleton;
    }

    /**
     * 根据手机号获取User信息
     *
     * @param mobile 当前手机号，不同手机号对应不同的User信息
     */
    private void init(String mobile) {

        // mMobile and mCustomerId change only when a row is found; otherwise their old values stay
        // while mUser becomes null.
        mUser = loadUserFromDB(mobile);

        if (mUser != null) {
            mMobile = mobile;
            mCustomerId = mUser.getCustomerId();
        }
    }

    public void updateCurrentUser(User user) {
        mUser = user;

        // A null user clears only mUser; mMobile and mCustomerId keep their previous values.
        if (mUser != null) {
            mMobile = mUser.getMobile();
            mCustomerId = mUser.getCustomerId();
        }
    }

    /**
     * 查找已登录的用户
     */
    public User loadLoginUser() {
        Realm myRealm = DBCenter.getInstance().getRealm();
        UserRealm userDB = null;

        // The first row in result order that is logged in and has a non-empty mobile wins. That
        // mobile is cached in mMobile even though mUser is not set here.
        RealmResults<UserRealm> userDBs = myRealm.where(UserRealm.class).findAll();
        UserRealm userDbTmp = null;
        if (userDBs != null) {
            for (int i = 0; i < userDBs.size(); i++) {
                userDbTmp = userDBs.get(i);
                if (userDbTmp.isLogin() && !TextUtils.isEmpty(userDbTmp.getMobile())) {
                    userDB = userDbTmp;
                    mMobile = userDbTmp.getMobile();
                    break;
                }
            }
        }

        return createUserFromDB(userDB);
    }

    public boolean login(User user) {
        boolean result = false;
        // The analytics event fires for both accepted and rejected input, with a different status
        // value in each case.
        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("登录状态", "是");
            UMADplus.track(MyApplication.getInstance(), "登录事件", map);
            // The flag is set on the caller's object before saving, so the caller sees the change
            // as well.
            user.setLogin(true);
            result = insertOrUpdate(user);
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("登录状态", "否");
            UMADplus.track(MyApplication.getInstance(), "登录事件", map);
        }

        return result;
    }

    /**
     * @param user 新的用户信息
     */
    public boolean insertOrUpdate(User user) {

        boolean result;
        Realm myRealm = DBCenter.getInstance().getRealm();

        UserRealm userDB = null;

        try {
            myRealm.beginTransaction();
            // Rows are matched by exact mobile equality, so a user with a null mobile matches no
            // row and a new one is created.
            RealmResults<UserRealm> userDBs = myRealm.where(UserRealm.class).findAll();
            if (userDBs != null) {
                for (int i = 0; i < userDBs.size(); i++) {
                    String userMobile = userDBs.get(i).getMobile();
                    if (userMobile != null && userMobile.equals(user.getMobile())) {
                        userDB = userDBs.get(i);
                        break;
                    }
                }
            }
            if (userDB == null) {
                // The row is created inside the transaction, so cancelling on failure also
                // discards it.
                userDB = myRealm.createObject(UserRealm.class);
            }

            userDB = setUserRealmFromUser(userDB, user);

            myRealm.insertOrUpdate(userDB);
            myRealm.commitTransaction();

            // 更新当前登录的用户
            updateCurrentUser(user);

            result = true;

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception before the commit rolls the whole write back; the in-memory user is
            // left unchanged and false is returned.
            myRealm.cancelTransaction();
            result = false;
        }

        return result;
    }

    public boolean logout() {
        User user = getUser();
        boolean result = false;
        if (user != null) {
            user.setLogin(false);

            // The save result is ignored. Because insertOrUpdate makes this user current again,
            // the cached fields must be cleared after it, not before.
            insertOrUpdate(user);
            mUser = null;
            mCustomerId = null;
            mMobile = null;

            result = true;
        }

        return result;
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        // Checks only the in-memory user without calling getUser, so it returns false until
        // something has loaded or set a user.
        return mUser == null ? false : mUser.isLogin();
    }

    /**
     * 获取当前手机号的User信息
     */
    public User getUser() {

        // On a cache miss the cached mobile is tried first, otherwise the logged-in search. For
        // example, after logout mMobile is null, so the next call looks for a row flagged as
        // logged in.
        if (mUser == null) {
            User user;

            if (mMobile != null) {
                user = loadUserFromDB(mMobile);
            } else {
                user = loadLoginUser(); // 查找已登录的用户
            }
            updateCurrentUser(user);
        }

        return mUser;
    }

    /**
     * 获取当前登录用户的键值
     */
    public String getCustomerId() {
        // Not loaded lazily: this is null until getUser, login or insertOrUpdate has set a user.
        return mCustomerId;
    }

    /**
     * 根据数据库中的User信息创建一个User对象
     */
    private User createUserFromDB(UserRealm userDB) {
        User user;

        // A missing row yields a null user, so failed lookups pass straight through to callers.
        if (userDB == null) {
            user = null;
        } else {
            user = new User();

            user.setCustomerId(userDB.getCustomerId());
            user.setLoanAcctNo(userDB.getLoanAcctNo());
            user.setDebitCardNo(userDB.getDebitCardNo());
            user.setZytCardNo(userDB.getZytCardNo());
            user.setUserName(userDB.getUserName());
            user.setIdCardNum(userDB.getIdCardNum());
            user.setIdNoStartDate(userDB.getIdNoStartDate());
            user.setIdNoDeadlineDate(userDB.getIdNoDeadlineDate());
            user.setMobile(userDB.getMobile());
            user.setRegisterDate(userDB.getRegisterDate());
            user.setApplyState(userDB.getApplyState());
            user.setTradePwd(userDB.getTradePwd());
            user.setLogin(userDB.isLogin());
            user.setGesturePassword(userDB.getGesturePassword());
        }

        return user;
    }

    /**
     * 用User对象的信息填充数据库中的User信息
     */
    private UserRealm setUserRealmFromUser(UserRealm userDB, User user) {

        // If either argument is null the result is null.
        if (userDB != null && user != null) {
            userDB.setCustomerId(user.getCustomerId());
            userDB.setLoanAcctNo(user.getLoanAcctNo());
            userDB.setDebitCardNo(user.getDebitCardNo());
            userDB.setZytCardNo(user.getZytCardNo());
            userDB.setUserName(user.getUserName());
            userDB.setIdCardNum(user.getIdCardNum());
            userDB.setIdNoStartDate(user.getIdNoStartDate());
            userDB.setIdNoDeadlineDate(user.getIdNoDeadlineDate());
            userDB.setMobile(user.getMobile());
            userDB.setRegisterDate(user.getRegisterDate());
            userDB.setApplyState(user.getApplyState());
            userDB.setTradePwd(user.getTradePwd());
            userDB.setLogin(user.isLogin());
            userDB.setGesturePassword(user.getGesturePassword());
        } else {
            userDB = null;
        }

        return userDB;
    }

    /**
     * 从数据库中根据手机号查找该用户信息
     */
    public User loadUserFromDB(String filterMobile) {
        User user;
        // An empty or null mobile returns null without touching the database.
        if (TextUtils.isEmpty(filterMobile)) {
            user = null;
        } else {
            Realm myRealm = DBCenter.getInstance().getRealm();
            UserRealm userDB = null;
            RealmResults<UserRealm> userDBs = myRealm.where(UserRealm.class).findAll();
            UserRealm userDbTmp = null;
            if (userDBs != null) {
                for (int i = 0; i < userDBs.size(); i++) {
                    userDbTmp = userDBs.get(i);
                    // Calling equals on the filter means rows with a null mobile are skipped
                    // safely.
                    if (filterMobile.equals(userDbTmp.getMobile())) {
                        userDB = userDbTmp;
                        break;
                    }
                }
            }
            user = createUserFromDB(userDB);
        }

        return user;
    }

}
