/*
 * Static helpers that read the application-wide context: the network flag, page size, dp
 * conversion, screen width, screen-size class and hiding the soft keyboard.
 */
package com.zalnelin.jinwan.games.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalnelin.jinwan.games.global.AppContext;

/**
 * 网络状态、屏幕尺寸和分页大小
 */
public class NetworkUtils {
	/** 每页的条数 */
	private static final int PAGE_SIZE = 20;

	public static boolean isNetworkAvailable() {
		// The answer comes from a flag kept by AppContext, not from a fresh check here.
		return AppContext.instance().getNetwork();
	}

	public static int getPageSize() {
		return PAGE_SIZE;
	}

	/**
	 * The result is an unrounded float, unlike DensityUtils.dip2px, which returns an int.
	 */
	public static float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				AppContext.resources().getDisplayMetrics());
	}

	public static int getScreenWidth() {
		return AppContext.resources().getDisplayMetrics().widthPixels;
	}

	public static boolean isLargeScreen() {
		int layout = AppContext.resources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// Large and extra-large screens both pass, because the size constants increase with screen
		// size.
		return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static void hideSoftInput(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) AppContext.context()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden for the window that the given view belongs to.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
