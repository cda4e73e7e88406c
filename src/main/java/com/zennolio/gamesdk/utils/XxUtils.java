/*
 * Looks up a resource id by type and name in the app's own package.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;

public class XxUtils {

    /**
     * 按名字取资源 id，如 addRInfo(context, "string", "jrtt_appiid")；没有时为 0
     */
    public static int addRInfo(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
