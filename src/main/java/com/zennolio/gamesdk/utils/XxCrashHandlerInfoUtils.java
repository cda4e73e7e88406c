/*
 * Reads and deletes the stored crash text in SPUtils' file. Reading gives "" when nothing is
 * stored, and deleting also drops the stored time.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;

/**
 * 崩溃处理器把崩溃信息存在 SPUtils 的文件里，键 CRASHHANDLERINFO，时间在 ERRORLOGTIME
 */
public class XxCrashHandlerInfoUtils {
    public static final String KEY = "CRASHHANDLERINFO";

    public static String getCrashHandlerInfo(Context context) {
        // The String default sends SPUtils.get to getString.
        return (String) SPUtils.get(context, KEY, "");
    }

    public static void delCrashHandlerInfo(Context context) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // straight after already sees the keys gone.
        context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).edit()
                .remove(KEY).remove("ERRORLOGTIME").apply();
    }
}
