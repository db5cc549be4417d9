/*
 * Gives each thread its own lazily built yyyy-MM-dd SimpleDateFormat, because one instance must
 * not be shared across threads.
 */
package com.zalnelin.jinwan.games.utils;

import java.text.SimpleDateFormat;

class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {

	@Override
	protected SimpleDateFormat initialValue() {
		return createDateFormat();
	}

	protected SimpleDateFormat createDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
