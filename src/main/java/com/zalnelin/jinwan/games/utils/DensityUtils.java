/*
 * Converts dp to whole pixels, rounding to nearest: 7 dp at density 1.5 gives 10.5 + 0.5, which is
 * 11.
 */
package com.zalnelin.jinwan.games.utils;

import android.content.Context;

/**
 * dp与像素的换算
 */
public class DensityUtils {
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
