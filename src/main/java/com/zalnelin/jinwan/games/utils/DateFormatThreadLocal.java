package com.zalnelin.jinwan.games.utils;

import java.text.SimpleDateFormat;

class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {

	@Override
	protected SimpleDateFormat initialValue() {
		return createDateFormat();
	}

	protected SimpleDateFormat createDateFormat() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat;
	}
}
