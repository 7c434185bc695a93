package com.miravex.wallet.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The formatters are static and shared by every caller, and all of them use the default locale.
 * SimpleDateFormat is not thread-safe, so each method that uses one holds the class lock.
 */
public class DateUtils {
	// yyyy-MM-dd, yyyy-MM-dd HH:mm:ss
	private static final SimpleDateFormat formatDefault1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private static final SimpleDateFormat formatDefault2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	// yyyy/MM/dd, yyyy/MM/dd HH:mm:ss, yyyy/MM/dd HH:mm
	private static final SimpleDateFormat formatStyle1_1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
	private static final SimpleDateFormat formatStyle1_2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
	private static final SimpleDateFormat formatStyle1_3 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
	// yyyyMM
	private static final SimpleDateFormat formatStyle1_4 = new SimpleDateFormat("yyyyMM", Locale.getDefault());
	// yyyy年MM月dd日, yyyy年MM月
	private static final SimpleDateFormat formatStyle2_1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
	private static final SimpleDateFormat formatStyle2_2 = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
	private static final SimpleDateFormat formatFull = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

	/**
	 * Returns the minutes from startTime (yyyyMMddHHmmss) until now. "Now" is formatted and parsed
	 * back so both times are cut to whole seconds. For example, a start of 10:00:00 and a now of
	 * 10:02:59 give 179000 ms, which truncates to 2. A parse failure returns 0, and a future start
	 * returns a negative value.
	 */
	public static synchronized long passedMinute(String startTime) {
		long passedTime = 0 ;
		try {
			Date localDate1 = formatFull.parse(formatFull.format(new Date()));
			Date localDate2 = formatFull.parse(startTime);
			long longTime1 = localDate1.getTime();
			long longTime2 = localDate2.getTime();
			passedTime = longTime1 - longTime2;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return passedTime / 1000 / 60;
	}

	/**
	 * 将yyyy-MM-dd格式的时间转成日期
	 *
	 * @param sDate 传入的时间
	 * @return 转换后的日期
	 */
	public static synchronized Date stringToDateDefault1(String sDate) {
		// Stays null when sDate cannot be parsed. This null return is what callers such as
		// checkDateString test for.
		Date date = null;
		try {
			date = formatDefault1.parse(sDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * True while the current time is at or before midnight at the start of the fixed day, in the
	 * default time zone.
	 */
	public static boolean isSpring() {
        String spring = "2018-03-03";
        Date dateSpring = stringToDateDefault1(spring);
        Date now = new Date();
        return now.getTime() <= dateSpring.getTime();
    }

	/**
	 * 将日期转成yyyy-MM-dd格式的时间
	 *
	 * @param date 传入的日期
	 * @return 转换后的时间
	 */
	public static synchronized String dateToStringDefault1(Date date) {
		return formatDefault1.format(date);
	}

	/**
	 * 将yyyy-MM-dd HH:mm:ss格式的时间转成日期
	 *
	 * @param sDate 传入的时间
	 * @return 转换后的日期
	 */
	public static synchronized Date stringToDateDefault2(String sDate) {
		Date date = null;
		try {
			date = formatDefault2.parse(sDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将日期转成yyyy-MM-dd HH:mm:ss格式的时间
	 *
	 * @param date 传入的日期
	 * @return 转换后的时间
	 */
	public static synchronized String dateToStringDefault2(Date date) {
		return formatDefault2.format(date);
	}

	/**
	 * 将yyyy/MM/dd格式的时间转成日期
	 *
	 * @param sDate 传入的时间
	 * @return 转换后的日期
	 */
	public static synchronized Date stringToDateStyle1_1(String sDate) {
		Date date = null;
		try {
			date = formatStyle1_1.parse(sDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将日期转成yyyy/MM/dd格式的时间
	 * @param date 传入的日期
	 * @return 转换后的时间
	 */
	public static synchronized String dateToStringStyle1_1(Date date) {
		return formatStyle1_1.format(date);
	}

	/**
	 * 将yyyy年MM月dd日格式的时间转成日期
	 *
	 * @param sDate 传入的时间
	 * @return 转换后的日期
	 */
	public static synchronized Date stringToDateStyle2_1(String sDate) {
		Date date = null;
		try {
			date = formatStyle2_1.parse(sDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将日期转成yyyy年MM月dd日格式的时间
	 * @param date 传入的日期
	 * @return 转换后的时间
	 */
	public static synchronized String dateToStringStyle2_1(Date date) {
		return formatStyle2_1.format(date);
	}

	/**
	 * 将yyyy年MM月格式的时间转成日期
	 *
	 * @param sDate 传入的时间
	 * @return 转换后的日期
	 */
	public static synchronized Date stringToDateStyle2_2(String sDate) {
		Date date = null;
		try {
			date = formatStyle2_2.parse(sDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 将日期转成yyyy年MM月格式的时间
	 * @param date 传入的日期
	 * @return 转换后的时间
	 */
	public static synchronized String dateToStringStyle2_2(Date date) {
		return formatStyle2_2.format(date);
	}

	/**
	 * 将yyyy-MM-dd HH:mm:ss格式的时间转换为yyyy-MM-dd格式
	 * @param src 传入的yyyy-MM-dd HH:mm:ss格式的时间
	 * @return 转换后的yyyy-MM-dd格式的时间
	 */
	public static String transFormatDefault2To1(String src) {
		return transFormat(src, formatDefault2, formatDefault1);
	}

	/**
	 * 将yyyy-MM-dd HH:mm:ss格式的时间转换为yyyy/MM/dd格式
	 * @param src 传入的yyyy-MM-dd HH:mm:ss格式的时间
	 * @return 转换后的yyyy/MM/dd格式的时间
	 */
	public static String transFormatDefault2ToStyle1_1(String src) {
		return transFormat(src, formatDefault2, formatStyle1_1);
	}

	/**
	 * 将yyyy/MM/dd格式的时间转换为yyyy-MM-dd格式
	 * @param src 传入的yyyy/MM/dd格式的时间
	 * @return 转换后的yyyy-MM-dd格式的时间
	 */
	public static String transFormatShortStyle1_1ToDefault1(String src) {
		return transFormat(src, formatStyle1_1, formatDefault1);
	}

	/**
	 * 将yyyy-MM-dd格式的时间转换为yyyy/MM/dd格式
	 * @param src 传入的yyyy-MM-dd格式的时间
	 * @return 转换后的yyyy/MM/dd格式的时间
	 */
	public static String transFormatDefault1ToStyle1_1(String src) {
		return transFormat(src, formatDefault1, formatStyle1_1);
	}

	/**
     * 将yyyy-MM-dd HH:mm:ss格式的时间转换为yyyy/MM/dd HH:mm:ss格式
     * @param src 传入的yyyy-MM-dd HH:mm:ss格式的时间
     * @return 转换后的yyyy/MM/dd HH:mm:ss格式的时间
     */
    public static String transFormatDefault2ToStyle1_2(String src) {
        return transFormat(src, formatDefault2, formatStyle1_2);
    }

	public static synchronized String dateToStringDefault4(Date date) {
		return formatStyle1_4.format(date);
	}

	/**
	 * 将srcDateString转换为formatDateString，
	 * @param srcDateString 源日期
	 * @param parseFormat 解析源日期格式
	 * @param format 格式化源日期
	 * @return 转换后字符串
	 */
	private static synchronized String transFormat(String srcDateString, SimpleDateFormat parseFormat, SimpleDateFormat format) {
		// Returns an empty string, never null, for null or unparsable input.
		String fDate = "";
		try {
			if (srcDateString != null) {
				Date date = parseFormat.parse(srcDateString);
				fDate = format.format(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fDate;
	}

	/**
	 * 获取指定分隔符的日期
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @param divider 分隔符
	 * @return 日期
	 */
	public static String getFormatDateString(int year, int month, int day, String divider) {
		// Pads a month or day below 10 with a zero. For example, month 5, day 3 and "/" give
		// "<year>/05/03". Values of 10 or more are appended as they are.
		return year + divider + (month<10?"0"+month:month) + divider + (day<10?"0"+day:day);
	}

	/**
	 * 获取格式化的日期yyyy-MM-dd
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @return 日期
	 */
	public static String getFormatDateStringDefault(int year, int month, int day) {
		return getFormatDateString(year, month, day, "-");
	}

	/**
	 * 获取格式化的日期yyyy/MM/dd
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @return 日期
	 */
	public static String getFormatDateStringStyle1(int year, int month, int day) {
		return getFormatDateString(year, month, day, "/");
	}

	/**
	 * 获取格式化的日期yyyy年MM月
	 * @param year 年
	 * @param month 月
	 * @return 日期
	 */
	public static String getFormatDateStringStyle2(int year, int month) {
		return year + "年" + (month<10?"0"+month:month) + "月";
	}

	/**
	 * month is 1-based here while Calendar months are 0-based, hence the minus 1. The time-of-day
	 * fields keep the current time.
	 */
	public static Date getDate(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		return calendar.getTime();
	}

	/**
	 * 判断日期是否相同
	 * @param date1 源日期1
	 * @param date2 源日期2
	 * @return 相同:true
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		// Compares yyyy-MM-dd strings, so times within the same calendar day in the default time
		// zone count as equal.
		String sDate1 = dateToStringDefault1(date1);
		String sDate2 = dateToStringDefault1(date2);
		return sDate1.equals(sDate2);
	}

	/**
	 * 从身份证号中获取出生日期
	 * @param idNum 身份证号码
	 * @return 出生日期
	 */
	public static String getBirthFromIdNum(String idNum) {
		// A 15-digit number holds a two-digit year at positions 6-7, which is prefixed with "19".
		// An 18-digit number holds a four-digit year at positions 6-9. Any other length returns an
		// empty string.
		if(idNum == null) {
			return null;
		}
		StringBuilder birth = new StringBuilder();
		if (idNum.length() == 15) {
			birth.append(19).append(idNum.charAt(6)).append(idNum.charAt(7)).append("-").append(idNum.charAt(8)).append(idNum.charAt(9)).append("-").append(idNum.charAt(10)).append(idNum.charAt(11));
		}
		if (idNum.length() == 18) {
			birth.append(idNum.charAt(6)).append(idNum.charAt(7)).append(idNum.charAt(8)).append(idNum.charAt(9)).append("-").append(idNum.charAt(10)).append(idNum.charAt(11)).append("-").append(idNum.charAt(12))
					.append(idNum.charAt(13));
		}
		return birth.toString();
	}
}
