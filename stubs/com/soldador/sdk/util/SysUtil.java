/*
 * Stand-in for the soldador analytics SDK's utilities (SysUtil): it keeps the application context
 * and stores preferences in the default SharedPreferences.
 */
package com.soldador.sdk.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class SysUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void savePref(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean(key, value).apply();
    }
}
