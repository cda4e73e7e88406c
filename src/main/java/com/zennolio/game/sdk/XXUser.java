/*
 * Carries a user name fixed at construction; the pay test expects it as the rule request's
 * user_name.
 */
package com.zennolio.game.sdk;

/**
 * 登录成功的用户
 */
public class XXUser {
    private final String username;

    public XXUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
