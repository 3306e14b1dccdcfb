/*
 * Reads string and boolean values from the app's private "share_data" preferences file, falling
 * back to the caller's default when a key is absent.
 */
package com.yy.leopard.bizutils;

import android.content.Context;
import android.content.SharedPreferences;

import p3.AppContextHolder;

/**
 * 读取应用的 SharedPreferences
 */
public class ShareUtil {
    private static final String FILE_NAME = "share_data";

    /**
     * Each call goes through AppContextHolder, so BaseApplication.onCreate must already have run,
     * or the null context throws here.
     */
    private static SharedPreferences getPreferences() {
        return AppContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }
}
