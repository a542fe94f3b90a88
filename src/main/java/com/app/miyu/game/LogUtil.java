/*
 * Writes a debug message to logcat under the one fixed tag MiYuGame.
 */
package com.app.miyu.game;

import android.util.Log;

/**
 * Debug log of the MiYu wrapper.
 */
public class LogUtil {
	public static void showLog(String msg) {
		Log.d("MiYuGame", msg);
	}
}
