/*
 * Thin wrappers over android.util.Log that write at info or debug level. A null message is logged
 * as "null".
 */
package com.zalnelin.jinwan.games.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {
	private static final String DEFAULT_TAG = "jinwan";

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	/**
	 * Logs at info level under the default tag.
	 */
	public static void log(String msg) {
		log(DEFAULT_TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
