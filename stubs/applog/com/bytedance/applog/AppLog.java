/*
 * Stand-in for ByteDance's AppLog SDK, which no registry here serves: it sends nothing. It keeps
 * the config given to init and writes each event, with its arguments, to Logcat under the tag
 * "AppLog", so that a run can read what was reported.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";
    private static InitConfig config;

    /** The SDK's own debug output, which this stand-in does not have. */
    public static void setEnableLog(boolean enable) {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.i(TAG, "init aid=" + config.aid + " channel=" + config.channel);
    }

    /** Writes an event; events before init carry no app id. */
    static void onEvent(String event) {
        Log.i(TAG, "aid=" + (config == null ? null : config.aid) + " " + event);
    }
}
