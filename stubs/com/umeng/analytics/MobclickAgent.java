package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics, which can't be had here: page statistics are not sent anywhere.
 */
public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
