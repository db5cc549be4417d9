package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics page calls under their short names (a: page start, b: page
 * end): an analytics service that cannot be had here, so nothing is recorded.
 */
public class c {
    public static void a(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void b(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
