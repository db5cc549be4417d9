/*
 * Reads and writes single string values in a named SharedPreferences file private to the app.
 */
package com.brinetec.android.plugin.util;

import android.content.Context;

/** 首选项读写 */
public final class PrefsStore {
	/** @return 未保存时返回null */
	public static String getString(Context context, String prefsName, String key) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void putString(Context context, String prefsName, String key, String value) {
		// commit writes synchronously, so the value is stored before this returns; its boolean
		// result is not passed back.
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
