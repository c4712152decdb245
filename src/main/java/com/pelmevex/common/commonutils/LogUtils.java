/*
 * Writes debug-level log lines under a fixed tag, unless the caller passes its own tag.
 */
package com.pelmevex.common.commonutils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {
    private static final String TAG = "pelmevex";

    public static void logd(String message) {
        Log.d(TAG, message);
    }

    public static void logd(String tag, String message) {
        Log.d(tag, message);
    }
}
