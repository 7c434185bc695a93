/*
 * Shows a masked, single-line password field whose characters are held by a PEJNILib instance and
 * typed in a separate PEKbdActivity instead of the system soft keyboard. One of the initialize
 * overloads must run first: it configures PeKbd from the attribute set, copies display options
 * into fields and registers a broadcast receiver, and until then the public methods that use PeKbd
 * do nothing or return -11 or null. A tap or openPEKbd starts the keyboard activity with the
 * options from createKbdAttrSet. Keyboard broadcasts, matched by field name, redraw the mask and,
 * when an Activity was given, scroll the content view clear of the keyboard. onDestroy unregisters
 * the receiver and lets initialize run again.
 */
package com.melvitix.powerenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PEEditText extends EditText {

    /**
     * Created by each initialize call from attr.name; every method that delegates to it checks
     * initial first, so it is never touched before setup or after onDestroy.
     */
    private PEJNILib PeKbd;

    private boolean clearWhenOpenKbd;
    private boolean whenMaxCloseKbd;
    private boolean vibrator;

    /**
     * Compared with the PEKbdName extra of each broadcast, so several fields can listen on the
     * same action without reacting to each other's keyboard.
     */
    private String saEditTextName;
    private Activity mActivity;
    private View mView;
    private PEEditTextAttrSet attr;
    /**
     * Pixels the content must leave free below the field while the keyboard is shown; only the
     * Activity overload sets it.
     */
    private int keyheight;
    private int height;
    private boolean immersiveStyle;

    private int textColor;
    private short softkbdType;
    private int maxLength;

    private String receiveAction = "com.melvitix.powerenter.action.Send_msg";
    private MyReceiver receiver;
    /**
     * Set to 1 by the StartInfo broadcast and back to 0 by CloseInfo; read through getkbdStation.
     */
    private int kbdSatation = 0;
    private float keyheightratio;
    public Context Pecontext;
    /**
     * True only after the Activity overload, and it gates both auto-scrolling and touch replay in
     * the receiver, which need mActivity and mView.
     */
    private boolean initializedWithActivity = false;
    /**
     * The host can clear this to stop the content view from being scrolled when the keyboard opens
     * or closes.
     */
    public boolean whetherAutoMove = true;
    private boolean inScrollView = false;
    /**
     * Makes setup one-time: a second initialize call is ignored until onDestroy resets this flag.
     */
    private boolean initial = false;

    public PEEditText(Context context) {
        super(context);
        Pecontext = context;
    }

    public PEEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Pecontext = context;
    }

    public PEEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Pecontext = context;
    }

    // 初始化
    // 1.设置密码键盘的监听函数
    // 2.设置editText一些属性
    // 3.设置密码键盘的内置属性（清楚密码，最大长度以及键盘样式等属性）
    public void initialize(PEEditTextAttrSet attrs) {

        if (!initial) {
            attr = attrs;
            PeKbd = new PEJNILib(attr.name);
            setSingleLine(true);
            setTextColor(attr.textColor);
            PeKbd.setEncryptType(attr.encryptType);
            PeKbd.setSoftKbdType(attr.softkbdType);
            PeKbd.setKbdRandom(attr.kbdRandom);

            PeKbd.setMaxLength(attr.maxLength);
            PeKbd.setMinLength(attr.minLength);
            PeKbd.setSoftKbdMode(attr.softkbdMode);
            PeKbd.setAcceptType(attr.accept);

            inScrollView = attr.inScrollView;
            saEditTextName = attr.name;
            textColor = attr.textColor;
            vibrator = attr.kbdVibrator;
            softkbdType = attr.softkbdType;
            clearWhenOpenKbd = attr.clearWhenOpenKbd;
            whenMaxCloseKbd = attr.whenMaxCloseKbd;
            maxLength = attr.maxLength;
            immersiveStyle = attr.immersiveStyle;

            initial = true;

            // Draws one asterisk per character PeKbd already holds, before any keyboard broadcast
            // arrives.
            onSetContentWithMask();

            // The receiver registered here stays registered until onDestroy unregisters it.
            receiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(receiveAction);
            // only senders holding this app's signature permission, i.e. its own keyboard, reach it
            Pecontext.registerReceiver(receiver, filter, Pecontext.getPackageName() + ".permission.PEKBD_MSG", null);
        }
    }

    /**
     * Runs the same setup as the single-argument overload, then keeps the Activity and its content
     * view so the layout can be moved while the keyboard is open.
     */
    public void initialize(PEEditTextAttrSet attrs, Activity activity) {

        if (!initial) {
            attr = attrs;
            PeKbd = new PEJNILib(attr.name);
            setSingleLine(true);
            setTextColor(attr.textColor);
            PeKbd.setEncryptType(attr.encryptType);
            PeKbd.setSoftKbdType(attr.softkbdType);
            PeKbd.setKbdRandom(attr.kbdRandom);

            PeKbd.setMaxLength(attr.maxLength);
            PeKbd.setMinLength(attr.minLength);
            PeKbd.setSoftKbdMode(attr.softkbdMode);
            PeKbd.setAcceptType(attr.accept);

            inScrollView = attr.inScrollView;
            saEditTextName = attr.name;
            textColor = attr.textColor;
            vibrator = attr.kbdVibrator;
            softkbdType = attr.softkbdType;
            clearWhenOpenKbd = attr.clearWhenOpenKbd;
            whenMaxCloseKbd = attr.whenMaxCloseKbd;
            maxLength = attr.maxLength;
            immersiveStyle = attr.immersiveStyle;

            initial = true;

            onSetContentWithMask();

            receiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(receiveAction);
            // only senders holding this app's signature permission, i.e. its own keyboard, reach it
            Pecontext.registerReceiver(receiver, filter, Pecontext.getPackageName() + ".permission.PEKBD_MSG", null);

            mActivity = activity;
            // This is the view that gets scrolled, so moving it shifts the whole layout above the
            // keyboard.
            mView = activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            initializedWithActivity = true;

            WindowManager wm = (WindowManager) getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            float ratio = (float) width / (float) (height - getStatusBarHeight());
            keyheightratio = 0.68f * ratio;
            if (keyheightratio > 0.475f) {
                keyheightratio = 0.475f;
            }
            if (keyheightratio < 0.35f) {
                keyheightratio = 0.35f;
            }
            // Keyboard height as a share of screen height: 0.375 in portrait, 0.5625 in landscape.
            // For example, a 1920-pixel-tall portrait screen gives 720 and a 1080-pixel-tall
            // landscape one gives 607.
            if (mActivity.getResources().getDisplayMetrics().heightPixels >= mActivity
                    .getResources().getDisplayMetrics().widthPixels) {
                keyheight = (int) (mActivity.getResources()
                        .getDisplayMetrics().heightPixels * 0.375);
            } else if (mActivity.getResources().getDisplayMetrics().heightPixels < mActivity
                    .getResources().getDisplayMetrics().widthPixels) {
                keyheight = (int) (mActivity.getResources()
                        .getDisplayMetrics().heightPixels * 0.5625);
            }
        }
    }

    /**
     * Nothing else in this class unregisters the receiver or calls PeKbd.onDestroy, so the host
     * must call this when the field goes away; afterwards every getter returns its sentinel again.
     */
    public void onDestroy() {
        if (initial) {
            Pecontext.unregisterReceiver(receiver);
            PeKbd.onDestroy();
            initial = false;
            initializedWithActivity = false;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Input comes from PEKbdActivity, so the system keyboard is hidden whenever the field
            // gains or loses focus, and the cursor is shown only while focused.
            InputMethodManager imm = (InputMethodManager) Pecontext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            setCursorVisible(true);
        } else {
            InputMethodManager imm = (InputMethodManager) Pecontext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            setCursorVisible(false);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // awaken kbd

        if (initial) {
            // The keyboard opens on finger-up, so one tap launches it once rather than on every
            // touch event.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (inScrollView) {
                        // Inside a scroll view the launch is posted 100 ms later, and the runnable
                        // rechecks initial because onDestroy may have run during the delay and
                        // destroyed PeKbd.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!initial) {
                                    return; // the field was destroyed meanwhile
                                }
                                // With clearWhenOpenKbd each opening starts from an empty
                                // plaintext, and the mask is redrawn to match before the activity
                                // starts.
                                if (clearWhenOpenKbd) {
                                    PeKbd.clearPlaintext();
                                }
                                onSetContentWithMask();
                                Intent intent = new Intent(Pecontext,
                                        PEKbdActivity.class);
                                intent.putExtras(createKbdAttrSet());
                                Pecontext.startActivity(intent);
                            }
                        }, 100);
                    } else {
                        if (clearWhenOpenKbd) {
                            PeKbd.clearPlaintext();
                        }
                        onSetContentWithMask();
                        Intent intent = new Intent(Pecontext, PEKbdActivity.class);
                        intent.putExtras(createKbdAttrSet());
                        Pecontext.startActivity(intent);
                    }

                    break;
                default:
                    break;
            }

            // The base class still gets the event; then the cursor is moved to the end and any
            // system keyboard it raised is hidden. True is returned even before initialize, so the
            // field consumes every touch.
            super.onTouchEvent(event);
            setSelection(length());
            InputMethodManager imm = (InputMethodManager) Pecontext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return true;
    }

    // openPEKbd:非触摸打开密码键盘
    public void openPEKbd() {
        // Same launch as a tap, but with no scroll-view delay.
        if (initial) {
            if (clearWhenOpenKbd) {
                PeKbd.clearPlaintext();
            }
            onSetContentWithMask();
            Intent intent = new Intent(Pecontext, PEKbdActivity.class);
            intent.putExtras(createKbdAttrSet());
            Pecontext.startActivity(intent);
        }
    }

    // 传递参数给密码键盘
    public Bundle createKbdAttrSet() {
        // Copies of the options taken in initialize, sent as intent extras under these keys, so
        // renaming a key changes what the keyboard activity receives.
        Bundle bundle = new Bundle();
        bundle.putString("saEditTextName", saEditTextName);
        bundle.putBoolean("kbdVibrator", vibrator);
        bundle.putInt("textColor", textColor);
        bundle.putShort("softkbdType", softkbdType);
        bundle.putBoolean("clearWhenOpenKbd", clearWhenOpenKbd);
        bundle.putBoolean("whenMaxCloseKbd", whenMaxCloseKbd);
        bundle.putInt("maxLength", maxLength);
        bundle.putBoolean("immersiveStyle", immersiveStyle);
        return bundle;
    }

    // 将键盘传来的信息显示出来
    private void onSetContentWithMask() {
        // The field never holds the plaintext: its text is rebuilt as one asterisk per character
        // PeKbd reports, so a length of 4 gives "****".
        setText("");
        for (int i = 0; i < PeKbd.getPlaintextLenght(); i++) {
            append("*", 0, 1);
        }
    }

    // getHash:明文杂凑
    public String getHash() {
        // Like the other getters, returns a sentinel before initialize: null for strings and -11
        // for ints.
        if (!initial) {
            return null;
        }
        return PeKbd.getPlainHash();
    }

    // reSetEncryptType:在页面中设置密码加密类型
    public void reSetEncryptType(PEEditTextAttrSet attr) {
        if (initial) {
            PeKbd.setEncryptType(attr.encryptType);
        }
    }

    // getValue:获取密码密文
    public String getValue(String timeStamp) {
        if (!initial) {
            return null;
        }
        return PeKbd.getCiphertext(timeStamp);
    }

    // setPublicKey:设置加密公钥
    public void setPublicKey(String publcikey) {
        if (initial) {
            PeKbd.setPublicKeyType(publcikey);
        }
    }

    // setPEEncryptFactor:设置加密因子
    public void setPEEncryptFactor(String str) {
        if (initial) {
            PeKbd.setEncryptFactor(str);
        }
    }

    // validity_check:检验是否满足合法
    public int validity_check() {
        if (!initial) {
            return -11;
        }
        return PeKbd.plaintextValidityCheck();
    }

    public int getkbdStation() {
        if (!initial) {
            return -11;
        }
        return kbdSatation;
    }

    // clear:清除明文密码
    public void clear() {
        // Clears both the visible mask and PeKbd's plaintext, so the two stay in step.
        if (initial) {
            this.setText("");
            PeKbd.clearPlaintext();
        }
    }

    // getLength:获取密码长度
    public int getLength() {
        if (!initial) {
            return -11;
        }
        return PeKbd.getPlaintextLenght();
    }

    // getContentType:获取密码内容类型
    public int getContentType() {
        if (!initial) {
            return -11;
        }
        return PeKbd.getContentType();
    }

    // getContentDegree:获取密码内容程度
    public String getContentDegree() {
        if (!initial) {
            return null;
        }
        return PeKbd.getContentDegree();
    }

    // setEncryptPublicKey:设置国密sm2公钥参数
    public void setEncryptPublicKey(String str) {
        if (initial) {
            PeKbd.setsm2PublicKey(str);
        }
    }

    // getPEKbdVersion:获取密码键盘版本
    public String getPEKbdVersion() {
        // A fixed string that never consults PeKbd, so it works before initialize.
        return "PEKbdVersion:2.1.0 2016-10-20";
    }

    /**
     * It was registered without a handler, so onReceive runs on the main thread and may touch
     * views directly.
     */
    private class MyReceiver extends BroadcastReceiver {
        @SuppressLint("Recycle")
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String PEKbdName = intent.getStringExtra("PEKbdName");

            // A broadcast without a PEKbdName extra yields null and fails this match, so it is
            // ignored.
            if (saEditTextName.equals(PEKbdName)) {
                String KBDINFO = bundle.getString("PEKbdInfo");

                if ("kbdchanged".equals(KBDINFO)) {
                    // Redraws the mask from PeKbd's current plaintext length.
                    onSetContentWithMask();
                }

                if ("StartInfo".equals(KBDINFO)) {
                    kbdSatation = 1;
                    if (initializedWithActivity) {
                        if (whetherAutoMove) {
                            // The content is reset first, so getLocationOnScreen measures the
                            // field at its unscrolled position.
                            mView.scrollTo(0, 0);
                            int[] locations = new int[2];
                            getLocationOnScreen(locations);
                            // Free space below the field. If it is smaller than keyheight, the
                            // content scrolls up by the shortfall: screen 1920, field top 1500 and
                            // height 100 leave 320, so with keyheight 720 it scrolls by 400.
                            height = mActivity.getResources()
                                    .getDisplayMetrics().heightPixels
                                    - locations[1] - getHeight();
                            if (height < keyheight) {
                                mView.scrollTo(0, keyheight - height);
                            }
                        }
                    }
                }

                if ("CloseInfo".equals(KBDINFO)) {
                    kbdSatation = 0;
                    if (initializedWithActivity) {
                        // With PEKbdTouch set, the X and Y extras are replayed to the activity as
                        // a down and up pair, with Y shifted down by the status bar height.
                        if (bundle.getBoolean("PEKbdTouch")) {
                            mActivity.dispatchTouchEvent(MotionEvent.obtain(
                                    SystemClock.uptimeMillis(),
                                    SystemClock.uptimeMillis(),
                                    MotionEvent.ACTION_DOWN,
                                    bundle.getFloat("X"),
                                    bundle.getFloat("Y") + getStatusBarHeight(), 0));

                            mActivity.dispatchTouchEvent(MotionEvent.obtain(
                                    SystemClock.uptimeMillis(),
                                    SystemClock.uptimeMillis(),
                                    MotionEvent.ACTION_UP, bundle.getFloat("X"),
                                    bundle.getFloat("Y") + getStatusBarHeight(), 0));

                            // In both branches the layout returns to its unscrolled position once
                            // the keyboard closes, unless whetherAutoMove is off.
                            if (whetherAutoMove) {
                                mView.scrollTo(0, 0);
                            }
                        } else {
                            if (whetherAutoMove) {
                                mView.scrollTo(0, 0);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Reads the platform's internal status_bar_height dimension through reflection. Any failure is
     * printed and 0 is returned, and the touch replay then adds no offset.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");

            Object o = c.newInstance();
            int statusBarHeightField = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightField);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
