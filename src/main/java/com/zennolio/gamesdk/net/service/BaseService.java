/*
 * Builds each endpoint URL by appending a fixed path to one shared base. The base is read on every
 * call, so a later setBaseUrl takes effect immediately.
 */
package com.zennolio.gamesdk.net.service;

/**
 * 接口地址，都在宿主设置的同一个地址下
 */
public class BaseService {
    private static final BaseService instance = new BaseService();
    /**
     * Empty until set, so the endpoints are then bare paths such as "/report/rule".
     */
    private String baseUrl = "";

    public static BaseService getInstance() {
        return instance;
    }

    /**
     * @param baseUrl 如 http://127.0.0.1:8080，由游戏SDK在初始化时设置
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // 上报规则
    public String TT_REPORT_RULE() {
        return baseUrl + "/report/rule";
    }

    // 上报成功
    public String TT_REPORT_SUCCESS() {
        return baseUrl + "/report/success";
    }

    // 错误日志
    public String SDK_ERRORLOG_URL() {
        return baseUrl + "/sdk/errorlog";
    }
}
