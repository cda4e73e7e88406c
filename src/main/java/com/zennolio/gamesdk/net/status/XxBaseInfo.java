/*
 * Process-wide mutable fields that report code reads directly; the tests reset them before every
 * case.
 */
package com.zennolio.gamesdk.net.status;

import android.content.Context;

import com.zennolio.gamesdk.net.model.LoginReturn;

/**
 * SDK 的全局状态：初始化时设置 gAppId、gContext，登录后设置 gSessionObj
 */
public class XxBaseInfo {
    public static String gAppId = "";
    public static Context gContext;
    /**
     * null until a login sets it.
     */
    public static LoginReturn gSessionObj;
}
