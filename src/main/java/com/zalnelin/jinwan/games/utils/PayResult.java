/*
 * Splits a payment result string at ';' into key=value parts and keeps the resultStatus, memo and
 * result values. Outer braces are removed from each value.
 */
package com.zalnelin.jinwan.games.utils;

/**
 * 支付结果串的解析，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private final String raw;
	private String resultStatus;
	private String memo;
	private String result;

	public PayResult(String raw) {
		this.raw = raw;
	}

	/**
	 * parse must run before the getters, or they return null. Parts without '=' and unknown keys
	 * are skipped. Only the first '=' splits a part, so "resultStatus={9000}" stores "9000".
	 */
	public void parse() {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 1).trim();
			if (value.startsWith("{") && value.endsWith("}")) {
				value = value.substring(1, value.length() - 1);
			}
			if ("resultStatus".equals(key)) {
				resultStatus = value;
			} else if ("memo".equals(key)) {
				memo = value;
			} else if ("result".equals(key)) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
