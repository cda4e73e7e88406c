/*
 * Writes info messages to Logcat under the "xinxin" tag, which the hook test reads.
 */
package com.zennolio.gamesdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "xinxin";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
