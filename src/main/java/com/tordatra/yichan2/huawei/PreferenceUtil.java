package com.tordatra.yichan2.huawei;

import android.content.Context;

/**
 * Flags kept in the app's SharedPreferences, so they survive a restart.
 */
public class PreferenceUtil {
    private static final String NAME = "config";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
