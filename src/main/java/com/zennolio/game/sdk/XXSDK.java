/*
 * Keeps the one process-wide XXSDK and the user last set on it; that user is null until setUser is
 * called.
 */
package com.zennolio.game.sdk;

/**
 * 游戏SDK的入口，保存登录的用户
 */
public class XXSDK {
    private static final XXSDK instance = new XXSDK();
    private XXUser user;

    public static XXSDK getInstance() {
        return instance;
    }

    public XXUser getUser() {
        return user;
    }

    // 登录成功时设置，退出时设为 null
    public void setUser(XXUser user) {
        this.user = user;
    }
}
