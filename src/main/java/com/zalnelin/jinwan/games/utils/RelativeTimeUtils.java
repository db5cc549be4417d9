/*
 * Turns a Unix timestamp in seconds, given as a string, into a relative-time label. The same day
 * shows minutes or hours; earlier days show yesterday, the day before, or a count of days.
 * parseTimestamp converts the string to a date, and "0" means no time, which yields a fixed label.
 */
package com.zalnelin.jinwan.games.utils;

import android.net.ParseException;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 相对时间算法
 */
public class RelativeTimeUtils {
	/**
	 * Each thread gets its own formatter from this ThreadLocal, which formatRelativeTime uses to
	 * compare calendar days.
	 */
	private static ThreadLocal<SimpleDateFormat> dayFormat = new DateFormatThreadLocal();

	public static String formatRelativeTime(String timestamp) {
		String re = "";
		Date dateTime = parseTimestamp(timestamp);
		if (dateTime == null) {
			re = "未知";
		} else {
			Calendar calendar = Calendar.getInstance();
			String newDay = dayFormat.get().format(calendar.getTime());
			String oldDay = dayFormat.get().format(dateTime);
			if (newDay.equals(oldDay)) {
				int diff = (int) ((calendar.getTimeInMillis() - dateTime.getTime()) / (60 * 60 * 1000));
				// 不到1小时
				if (diff == 0) {
					// Under an hour the minutes are floored but never go below 1, so 30 seconds
					// ago reads as 1 minute.
					re = (Math.max((calendar.getTimeInMillis() - dateTime.getTime()) / (60 * 1000), 1))
							+ "分钟前";
				} else {
					// 24小时内
					re = diff + "小时前";
				}
			} else {
				// Day numbers come from dividing epoch milliseconds by 86400000, which counts UTC
				// days. A timestamp later than now gives a negative diffDay and leaves the result
				// empty.
				long newDayAmount = calendar.getTimeInMillis() / 86400000;// 天数
				long oldDayAmount = dateTime.getTime() / 86400000;// 天数
				int diffDay = (int) (newDayAmount - oldDayAmount);
				if (diffDay == 0) {
					int diff = (int) ((calendar.getTimeInMillis() - dateTime.getTime()) / (60 * 60 * 1000));
					// 不到1小时
					if (diff == 0) {
						re = (Math.max((calendar.getTimeInMillis() - dateTime.getTime()) / (60 * 1000), 1))
								+ "分钟前";
					} else {
						// 24小时内
						re = diff + "小时前";
					}
				} else if (diffDay == 1) {
					// 昨天
					re = "昨天";
				} else if (diffDay == 2) {
					// 前天
					re = "前天";
				} else if (diffDay > 2) {
					// 几天前
					re = diffDay + "天前";
				}
			}

		}
		return re;
	}

	public static Date parseTimestamp(String timestamp) {
		Date date = null;
		if (!"0".equals(timestamp)) {
			String timeStr = "";
			java.text.SimpleDateFormat sj = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The seconds are scaled to milliseconds, formatted and parsed back. A null or
			// non-numeric string makes Long.parseLong throw NumberFormatException, which is not
			// caught here.
			timeStr = sj.format(new java.util.Date(Long.parseLong(timestamp) * 1000L));
			try {
				date = new Date(sj.parse(timeStr).getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}
}
