/*
 * Gathers string and int constants: event names, extra and preference keys built by prefixing
 * PACKAGE_NAME, image file names, and add or edit mode flags.
 */
package com.miravex.wallet.common;

/**
 * Various constants.
 */
public class Const {
    /**
     * Every EXTRA_ and PREFERENCE_ key below is built from this prefix, so changing it changes all
     * those keys, and preferences written under the old keys are no longer found.
     */
    public final static String PACKAGE_NAME = "com.chaincar.core";
    public final static String MARKET = "market://details?id=";

    public final static String EVENT_LOGIN = "login";
    public final static String EVENT_LOGOUT = "logout";

    public final static String EXTRA_TOKEN = PACKAGE_NAME + ".token";
    public final static String EXTRA_UUID = PACKAGE_NAME + ".uuid";
    public final static String EXTRA_IS_APP_SHORTCUT_CREATED = PACKAGE_NAME
            + ".shortcut";
    public final static String EXTRA_IS_APP_SHORTCUT_DELETE = PACKAGE_NAME
            + ".delete_shortcut";
    public final static String EXTRA_BROADCAST_MAINTENANCE = PACKAGE_NAME
            + ".maintenance";

    public final static String PREFERENCE_WELCOME_SHOWN = PACKAGE_NAME
            + ".welcome_shown";
    public final static String PREFERENCE_WELCOME_VERSION_CODE = PACKAGE_NAME
            + ".version";
    public final static String PREFERENCE_UPDATE_INTERVAL = PACKAGE_NAME
            + ".update_interval";


    public final static String EVENT_SET_PWD = "setpwd";
    public final static String EVENT_SIGN_UP = "signup";

    public static final String IMG_NAME_ID_CARD_FRONT = "03.jpg";
    public static final String IMG_NAME_ID_CARD_BACK = "70.jpg";

    public static final String IMG_NAME_LIVENESS = "40.jpg";


    public static final String EVENT_SAVE_INSURER = "saveInsurer"; //保存投保人信息
    public static final String EVENT_SAVE_INSURED = "saveInsured"; //保存被保人信息
    public static final String EVENT_UPDATE_INSU = "updateInsu";

    /**
     * ITEM_ADD 0 and ITEM_EDIT 1 are distinct ints, so a single int flag can choose between the
     * two modes.
     */
    public static final int ITEM_ADD = 0;
    public static final int ITEM_EDIT = 1;
}
