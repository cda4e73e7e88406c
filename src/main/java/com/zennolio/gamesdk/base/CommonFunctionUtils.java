/*
 * Reads the site and agent ids from manifest meta-data through XXHttpUtils and always returns them
 * as strings.
 */
package com.zennolio.gamesdk.base;

import android.content.Context;

import com.zennolio.game.sdk.utils.XXHttpUtils;

public class CommonFunctionUtils {

    public static String getSiteId(Context context) {
        return getMetaString(context, "XINXIN_SITEID");
    }

    public static String getAgentId(Context context) {
        return getMetaString(context, "XINXIN_AGENTID");
    }

    // aapt 把数字的 meta-data 存为 Integer，这里统一转成字符串，没有时为 ""
    private static String getMetaString(Context context, String name) {
        Object value = XXHttpUtils.getObjectFromMateData(context, name);
        // String.valueOf passes a String value through unchanged, so textual and numeric meta-data
        // are read alike.
        return value == null ? "" : String.valueOf(value);
    }
}
