/*
 * Holds a session's uid, user name and new-account flag, all set once in the constructor.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 登录/注册接口的返回
 */
public class LoginReturn {
    /**
     * The register test expects it as the rule request's ext (ext=u1).
     */
    private String uid;
    private String uname;
    // 1 新注册的账号
    private int isNew;

    public LoginReturn(String uid, String uname, int isNew) {
        this.uid = uid;
        this.uname = uname;
        this.isNew = isNew;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public int getIsNew() {
        return isNew;
    }
}
