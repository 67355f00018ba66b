package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for the Umeng share service, which can't be had here: it holds nothing to release.
 */
public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void release() {
    }
}
