package com.miravex.wallet.base.util;

import android.content.Context;

import com.miravex.wallet.R;
import com.miravex.wallet.bean.ValidResult;

/**
 * 表单验证工具类
 */
public class FormCheckUtil {
	/**
	 * 检查选择框是否为空
	 *
	 * @param context 上下文对象
	 * @param selectStr 选择框中内容
	 * @param selectName 选择框标示
	 * @return 验证结果
	 */
	public static ValidResult checkSelectEmpty(Context context, String selectStr, String selectName) {
		// Each check returns a fresh ValidResult that reports an error only when hasError is set.
		ValidResult info = new ValidResult();
		if (StringKit.isEmpty(selectStr)) {
			info.hasError = true;
			info.msg = getSelectIsNullMsg(context, selectName);
		}
		return info;
	}

	/**
	 * 检查输入框是否为空
	 *
	 * @param context 上下文对象
	 * @param editText 输入框内容
	 * @param editTextName input name
	 * @return 验证结果
	 */
	public static ValidResult checkEmpty(Context context, String editText, String editTextName) {
		ValidResult info = new ValidResult();
		if (StringKit.isEmpty(editText)) {
			info.hasError = true;
			info.msg = getInputIsNullMsg(context, editTextName);
		}
		return info;
	}

	/**
	 * 检查是否选中
	 * @param isChecked 是否选中
	 * @param errMsg 错误消息
	 * @return 验证结果
	 */
	public static ValidResult checkChecked(boolean isChecked, String errMsg) {
		ValidResult info = new ValidResult();
		if (!isChecked) {
			info.hasError = true;
			info.msg = errMsg;
		}
		return info;
	}

	/**
	 * 检查身份证号
	 * @param context 上下文对象
	 * @param idNumber 身份证号
	 * @return 验证结果
	 */
	public static ValidResult checkIdNum(Context context, String idNumber) {
		// idNumber must not be null, because length() is read before the empty check.
		int length = idNumber.length();
		ValidResult info = new ValidResult();
		if (StringKit.isEmpty(idNumber)) {
			info.hasError = true;
			info.msg = getInputIsNullMsg(context, context.getString(R.string.id_card));
		} else if (length != 15 && length != 18) {
			info.hasError = true;
			info.msg =getFormatErrorMsg(context, context.getString(R.string.id_card));
		}
		return info;
	}

    /**
     * 检查身份证号对应的年龄是否在20到60岁之间
     * @param context 上下文对象
     * @param idNumber 身份证号
     * @return 验证结果
     */
    public static ValidResult checkAge(Context context, String idNumber) {
        // idNumber must not be null here either.
        idNumber.length();
        ValidResult info = new ValidResult();
        if (StringKit.isEmpty(idNumber)) {
            info.hasError = true;
            info.msg = getInputIsNullMsg(context, context.getString(R.string.id_card));
        } else if (RXUtil.getAgeByIdCard(idNumber) < 20 || RXUtil.getAgeByIdCard(idNumber) > 60) {
            info.hasError = true;
            info.msg = "身份证不规范|你暂不符合预审资格";
        }
        return info;
    }

	/**
	 * 检查护照
	 * @param context 上下文对象
	 * @param passport 护照
	 * @return 验证结果
	 */
	public static ValidResult checkPassport(Context context, String passport) {
		ValidResult info = new ValidResult();
		if (StringKit.isEmpty(passport)) {
			info.hasError = true;
			info.msg =getInputIsNullMsg(context, context.getString(R.string.passport));
		}
		return info;
	}

	/**
	 * 检查日期选择框是否为空
	 * @param context 上下文对象
	 * @param selectStr 选择框内容
	 * @param selectName 日期select状态描述
	 * @return 验证结果
	 */
	public static ValidResult checkDateString(Context context, String selectStr, String selectName) {
		ValidResult info = new ValidResult();
		if (StringKit.isEmpty(selectStr)) {
			info.hasError = true;
			info.msg = getSelectIsNullMsg(context, selectName);
		} else if(DateUtils.stringToDateDefault1(selectStr) == null) {
			info.hasError = true;
			info.msg = getFormatErrorMsg(context, selectName);
		}

		return info;
	}

	/**
	 * 检查手机号
	 * @param context 上下文对象
	 * @param mobile 手机号
	 * @return 验证结果
	 */
	public static ValidResult checkMobileNum(Context context, String mobile) {
		ValidResult info = new ValidResult();
		if (StringKit.isEmpty(mobile)) {
			info.hasError = true;
			info.msg = getInputIsNullMsg(context, context.getString(R.string.mobile));
		} else if (mobile.length() != 11) {
			info.hasError = true;
			info.msg = getFormatErrorMsg(context, context.getString(R.string.mobile));
		}
		return info;
	}

	/**
	 * 检查验证码
	 * @param context 上下文对象
	 * @param captcha 验证码
	 * @return 验证结果
	 */
	public static ValidResult checkCaptcha(Context context, String captcha) {
		ValidResult info = new ValidResult();
		if (StringKit.isEmpty(captcha)) {
			info.hasError = true;
			info.msg = getInputIsNullMsg(context, context.getString(R.string.captcha));
		}
		return info;
	}

	/**
	 * 检查密码
	 * @param context 上下文对象
	 * @param pwd 密码
	 * @return 验证结果
	 */
	public static ValidResult checkPwd(Context context, String pwd, String pwdName) {
		ValidResult info = new ValidResult();
		// Requires 8 to 20 ASCII letters and digits that are neither all digits nor all letters.
		// For example, "abcd1234" passes, while "12345678" and "abcdefgh" fail.
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
		if (StringKit.isEmpty(pwd)) {
			info.hasError = true;
			info.msg =getInputIsNullMsg(context, pwdName);
		} else if(!pwd.matches(regex)) {
			info.hasError = true;
			info.msg = getFormatErrorMsg(context, pwdName);
		}
		return info;
	}

	/**
	 * 检查新密码
	 * @param context context
	 * @param newPwd 密码
	 * @return 验证结果
	 */
	public static ValidResult checkPwdAgain(Context context, String newPwd, String newPwdAgain) {
		ValidResult info = new ValidResult();
		// Only the repeated entry is checked for emptiness; the first entry is assumed to have
		// passed checkPwd.
		if (StringKit.isEmpty(newPwdAgain)) {
			info.hasError = true;
			info.msg = context.getString(R.string.toast_new_pwd_again_please);
		} else if (!newPwd.equals(newPwdAgain)) {
			info.hasError = true;
			info.msg = context.getString(R.string.toast_pwd_not_same);
		}
		return info;
	}

	/**
	 * 检查是否全为汉字
	 * @param context 上下文对象
	 * @param s 输入内容
	 * @return 验证结果
	 */
	public static ValidResult checkChinese(Context context, String s, String name) {
		ValidResult info = new ValidResult();
		// Stops at the first character that is not Chinese and reports the format error. Empty or
		// null input reports the empty-input message instead.
		if (!StringKit.isEmpty(s)) {
			for(int i = 0; i < s.length(); i++ ) {
				if(!StringKit.isChinese(s.charAt(i))) {
					info.hasError = true;
					info.msg = getChineseFormatErrorMsg(context, name);
					return info;
				}
			}
		} else {
			info.hasError = true;
			info.msg = getInputIsNullMsg(context, name);
		}
		return info;
	}

	/**
	 * 获取输入为空消息
	 * @param context context
	 * @param name 输入项名称
	 * @return 消息
	 */
	private static String getInputIsNullMsg(Context context, String name) {
		// The field name is inserted into the format string, so the same message serves every
		// field.
		return context.getString(R.string.toast_please_format, name);
	}

	/**
	 * 获取select未选择消息
	 * @param context context
	 * @param name select名称
	 * @return 消息
	 */
	public static String getSelectIsNullMsg(Context context, String name) {
		return context.getString(R.string.toast_select_format, name);
	}

	/**
	 * 获取格式错误消息
	 * @param context context
	 * @param name 字段名称
	 * @return 消息
	 */
	public static String getFormatErrorMsg(Context context, String name) {
		return context.getString(R.string.toast_error_format, name);
	}

	/**
	 * 获取汉字格式错误消息
	 * @param context context
	 * @param name 字段名称
	 * @return 消息
	 */
	public static String getChineseFormatErrorMsg(Context context, String name) {
		return context.getString(R.string.toast_chinese_error_format, name);
	}
}
