/*
 * Reads one stored value of any type from the app's private preference file, or returns the given
 * default.
 */
package com.braritra.online.util;

import android.content.Context;

/**
 * 本地保存的登录信息 (token, pid)
 */
public class SharePreferenceUtil {

    public static final String FILE_NAME = "share_data";

    public static Object get(Context context, String key, Object defaultObject) {
        // Reading through getAll() avoids needing the stored type up front, so callers must cast
        // the Object they get back.
        Object value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        // A key that is missing falls back to the default.
        return value != null ? value : defaultObject;
    }
}
