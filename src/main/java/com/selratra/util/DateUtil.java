/*
 * Time helpers: a fixed-width timestamp string and the current epoch time.
 */
package com.selratra.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * yyyyMMddHHmmssSSS：按字符串比较即按时间先后
	 */
	public static String formatTimeStamp(Date date) {
		// Builds a new SimpleDateFormat on every call because that class is not thread-safe.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
	}

	/**
	 * 当前 Unix 时间（秒）
	 */
	public static Long unixTime() {
		return System.currentTimeMillis() / 1000L;
	}
}
