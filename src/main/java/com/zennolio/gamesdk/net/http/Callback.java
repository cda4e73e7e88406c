/*
 * Receives the result of an XxHttpUtils post: onError or onNext, once per request.
 */
package com.zennolio.gamesdk.net.http;

/**
 * 请求回调，在主线程调用；返回的内容按 clazz 解析
 */
public abstract class Callback<T> {
    /**
     * Package-private so that XxHttpUtils can hand it to Gson as the target type.
     */
    final Class<T> clazz;

    public Callback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * @param code HTTP 状态码，网络或解析失败时为 -1
     */
    protected abstract void onError(int code, String msg);

    protected abstract void onNext(T data);
}
