package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent: an analytics service that cannot be had here. It
 * records nothing and sends nothing; a and b are the page start and end calls under their short
 * names.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void a(String page) {
        onPageStart(page);
    }

    public static void b(String page) {
        onPageEnd(page);
    }

    public static void a(Context context) {
        onResume(context);
    }

    public static void b(Context context) {
        onPause(context);
    }
}
