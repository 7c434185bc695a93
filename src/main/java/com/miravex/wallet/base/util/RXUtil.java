/*
 * Static helpers for Android screens. They open the dialer, read JSON strings, lay out bottom
 * dialogs, format and mask display text, and read gender and age from resident ID numbers. They
 * also compare dotted version strings and guard against repeated taps. The methods share no state,
 * except that isFastClick(View) keeps its last accepted click time in the view's own tag.
 */
package com.miravex.wallet.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miravex.wallet.R;
import com.miravex.wallet.common.Gender;
import com.miravex.wallet.view.widget.RXToast;

import java.util.Calendar;

import org.json.JSONObject;

public class RXUtil {

    /**
     * 打电话功能
     *
     * @param mobileNum
     */
    public static void goToPhoneView(Activity act, String mobileNum) {
        if (StringKit.isEmpty(mobileNum)) {
            return;
        }
        Uri uri = Uri.parse("tel:" + mobileNum);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // ACTION_DIAL only opens the dialer with the number filled in. When no activity can handle
        // it, a toast is shown instead of crashing.
        try {
            act.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            RXToast.show(act, act.getString(R.string.toast_dial_not_valid));
        }
    }

    /**
     * @param json
     * @param key
     * @return
     * @description 获取JSON对应的key的值
     */
    public static String optString(JSONObject json, String key) {
        // JSONObject.isNull is true both for a missing key and for a JSON null, so either case
        // gives "" and never the text "null".
        return json.isNull(key) ? "" : json.optString(key, "");
    }

    /**
     * 封装弹层的样式
     *
     * @param window
     */
    public static void setupWheelDialogWindow(Window window) {
        // The dialog is anchored to the bottom, full width and content height. The decor padding
        // is cleared so the window spans edge to edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 设置最低投资额格式 如"100元起"
     *
     * @param minAmount String 类型的最低投资额
     * @return
     */
    public static SpannableString getMinAmountText(String minAmount) {
        // A null amount gives null. Otherwise only the amount characters are bold and the suffix
        // after them stays plain.
        SpannableString mininvestAmountText = null;
        if (minAmount != null) {
            mininvestAmountText = new SpannableString(minAmount + "元起");
            mininvestAmountText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, minAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mininvestAmountText;
    }

    /**
     * 判断不为空的字段
     *
     * @param text
     * @return
     */
    public static String getNotNullText(String text) {
        return StringKit.isEmpty(text) ? "————" : text;
    }

    /**
     * 处理富文本特殊格式字符
     *
     * @param text
     * @return
     */
    public static String formatHtmlText(String text) {
        if (StringKit.isEmpty(text)) {
            return "";
        }
        // replaceAll takes a regex, and "\\r\\n" matches only CRLF pairs. Paragraph tags become
        // line breaks, so "<p>a</p><p>b</p>" becomes "a<br>b<br>".
        return text.replaceAll("\\r\\n", "").replaceAll("<p>", "").replaceAll("</p>", "<br>");
    }

    /**
     * 从身份证获取性别
     */
    public static Gender getGenderFromIdNum(String idNum) {
        if (idNum == null || idNum.isEmpty()) {
            return Gender.MALE;
        }
        // Lengths other than 15 or 18 fall back to index 0, the first character.
        int genderIndex = 0;
        if (idNum.length() == 15) { // 15位 下标14为性别
            genderIndex = 14;
        } else if (idNum.length() == 18) {// 18位 下标16为性别
            genderIndex = 16;
        }
        // An odd digit means male and an even digit means female. A non-digit character makes
        // parseInt throw NumberFormatException.
        int genderNum = Integer.parseInt(idNum.charAt(genderIndex) + "");
        return genderNum % 2 == 0 ? Gender.FEMALE : Gender.MALE;
    }

    /**
     * 连续快速点击判断
     *
     * @param view 需要进行判断的view
     * @return true 快速连续点击 false 非快速连续点击
     */
    public static boolean isFastClick(View view) {
        Long currentTime = System.currentTimeMillis();
        Long lastClickTime = null;
        // The first click stores its time and returns false. A click within 800 ms returns true
        // without updating the tag, so the window is measured from the last accepted click.
        if (view.getTag(R.id.tag_time) != null) {
            lastClickTime = (Long) view.getTag(R.id.tag_time);
            if (currentTime - lastClickTime < 800) {
                return true;
            }
        }
        view.setTag(R.id.tag_time, currentTime);
        return false;
    }

    /**
     * 连续快速点击判断
     *
     * @param lastClickTime 上次点击的时间
     * @return true 快速连续点击 false 非快速连续点击
     */
    public static boolean isFastClick(Long lastClickTime) {
        // The caller keeps the time itself. lastClickTime must not be null, since it is unboxed
        // for the subtraction.
        long currentTime = System.currentTimeMillis();
        return currentTime - lastClickTime < 800;
    }

    /**
     * 手机号码中间四位用*号代替
     *
     * @param srcMobile
     * @return
     */
    public static String getMaskedMobile(String srcMobile) {
        StringBuilder sb = new StringBuilder();
        if (srcMobile != null) {
            for (int i = 0; i < srcMobile.length(); i++) {
                // Indices 3 to 6 are masked, so "13812345678" becomes "138****5678"; shorter
                // strings mask only the positions they have.
                if (i > 2 && i < 7) {
                    sb.append("*");
                } else {
                    sb.append(srcMobile.charAt(i) + "");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 银行卡卡号前六位和后3位不用*号代替
     *
     * @param debitCardNo 银行卡号
     * @return
     */
    public static String getMaskedDebitCardNo(String debitCardNo) {
        StringBuilder sb = new StringBuilder();
        if (debitCardNo != null) {
            for (int i = 0; i < debitCardNo.length(); i++) {
                // The first six and last three characters are kept: a 16-digit number shows six
                // digits, seven stars and three digits. Numbers of nine characters or fewer come
                // back unchanged.
                if (i > 5 && i < debitCardNo.length() - 3) {
                    sb.append("*");
                } else {
                    sb.append(debitCardNo.charAt(i) + "");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取银行卡号后4位
     */
    public static String getDebitCardNoLast4(String debitCardNo) {
        String last4 = null;
        // A null number, or one of four characters or fewer, gives null.
        if (debitCardNo != null && debitCardNo.length() > 4) {
            last4 = debitCardNo.substring(debitCardNo.length() - 4, debitCardNo.length());
        }
        return last4;
    }

    /**
     * * 比较版本号的大小
     * * 前者大则返回一个正数,后者大返回一个负数,相等则返回0
     *
     * @param version1  版本号1 如1.0.0
     * @param version2  版本号2 如1.1.2
     * @return
     */
    public static int compareVersion(String version1,String version2){
        // Segments are compared as integers, and extra trailing zero segments are ignored, so
        // "1.0" and "1.0.0" give 0. "1.2" against "1.10" gives -1, since 2 - 10 is negative. The
        // result is only -1, 0 or 1, and a non-numeric segment throws NumberFormatException.
        if(version1.equals(version2)){
            return 0;
        }
        String version1Array[]=version1.split("\\.");
        String version2Array[]=version2.split("\\.");
        int index=0;
        int minLen=Math.min(version1Array.length,version2Array.length);
        int diff=0;
        while(index<minLen&& (diff=Integer.parseInt(version1Array[index])-Integer.parseInt(version2Array[index]))==0){
            index++;
        }
        if(diff==0){
            for(int i=index;i<version1Array.length;i++){
                if(Integer.parseInt(version1Array[i])>0){
                    return 1;
                }
            }

            for(int i=index;i<version2Array.length;i++){
                if(Integer.parseInt(version2Array[i])>0){
                    return -1;
                }
            }
            return 0;
        }else{
            return diff>0?1:-1;
        }

    }

    /**
     * Characters 6 to 9 of the 18-digit form are read as the birth year. Month and day are
     * ignored, so before the birthday the result is one more than the real age.
     */
    public static int getAgeByIdCard(String userCard){
        Calendar cal = Calendar.getInstance();
        String  year = userCard.substring(6, 10);
        int iCurrYear = cal.get(Calendar.YEAR);
        int age = iCurrYear - Integer.valueOf(year);
        return age;
    }
}
