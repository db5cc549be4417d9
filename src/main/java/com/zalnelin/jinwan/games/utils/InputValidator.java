/*
 * Static checks on user input: a mobile-number account name, emptiness tests, and integer parsing
 * with a fallback.
 */
package com.zalnelin.jinwan.games.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class InputValidator {
	/** 账号是手机号：1开头的11位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	public static boolean isValidUsername(String username) {
		return username != null && MOBILE.matcher(username).matches();
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** 为空或只有空白 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Surrounding spaces are trimmed: " 42 " gives 42. Input that is null, "4.2" or too large for
	 * an int is caught and gives defaultValue.
	 */
	public static int parseIntOrDefault(String s, int defaultValue) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
