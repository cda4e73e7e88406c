/*
 * Holds the ret and msg fields common to every answer; Gson fills them directly, and ret is 0 when
 * absent.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 接口返回的基本结构
 */
public class BaseData {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
