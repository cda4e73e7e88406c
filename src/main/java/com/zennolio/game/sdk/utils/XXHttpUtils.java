/*
 * Reads one application meta-data value from the manifest, or null when there is none.
 */
package com.zennolio.game.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class XXHttpUtils {

    /**
     * 读取 AndroidManifest.xml 里 application 的 meta-data，没有时返回 null
     */
    public static Object getObjectFromMateData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all, so it is checked
            // before get.
            return info.metaData == null ? null : info.metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
