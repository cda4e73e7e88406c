/*
 * Sends form-encoded POST requests and hands the parsed answer back on the main thread. post()
 * returns a builder that collects the URL and the URL-encoded fields. execute copies the form,
 * runs the request on a shared cached thread pool and parses a 200 body with Gson into the
 * callback's class, then posts onNext. On any other status or failure it posts onError with that
 * status, or -1. The single instance owns the pool, the main-looper Handler and the Gson object
 * that all builders share.
 */
package com.zennolio.gamesdk.net.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 表单 POST：在后台线程请求，结果用 Gson 解析后回到主线程
 * XxHttpUtils.getInstance().post().url(u).addParams(k, v).build().execute(callback)
 */
public class XxHttpUtils {
    private static final XxHttpUtils instance = new XxHttpUtils();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs there whatever worker thread sent the
     * request. In the tests these callbacks run only when that looper is idled.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static XxHttpUtils getInstance() {
        return instance;
    }

    public PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * An inner (non-static) class, so each builder uses the outer instance's executor, handler and
     * gson.
     */
    public class PostFormBuilder {
        private String url;
        /**
         * Pairs keep the order they were added in; adding the same key twice sends it twice.
         */
        private final StringBuilder form = new StringBuilder();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            // The separator goes only between pairs: addParams("a","1").addParams("b","x y") gives
            // "a=1&b=x+y", because URLEncoder writes a space as "+".
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
            return this;
        }

        /**
         * Returns the same builder unchanged; it only completes the call chain.
         */
        public PostFormBuilder build() {
            return this;
        }

        public <T> void execute(Callback<T> callback) {
            // The body is read here, on the caller's thread, so fields added after execute do not
            // change this request.
            String body = form.toString();
            executor.execute(() -> {
                try {
                    // An unopenable URL, such as a bare path when BaseService was never given a
                    // base, throws here. So does a refused connection, later at getOutputStream.
                    // Both end in onError(-1, message).
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    int code = conn.getResponseCode();
                    // Only 200 counts as success: any other status, including other 2xx codes,
                    // goes to onError with that code, and the body is left unread.
                    if (code != HttpURLConnection.HTTP_OK) {
                        mainHandler.post(() -> callback.onError(code, "HTTP " + code));
                        return;
                    }
                    String json;
                    try (InputStream in = conn.getInputStream()) {
                        json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    // Gson ignores unknown JSON fields and leaves missing ones at their defaults.
                    // For example, {"ret":1} read as ReportContrlBean has ret 1 and data null.
                    T data = gson.fromJson(json, callback.clazz);
                    // Gson returns null for an empty body. Throwing here sends it to onError, so
                    // onNext never receives null.
                    if (data == null) {
                        throw new IllegalStateException("empty body");
                    }
                    mainHandler.post(() -> callback.onNext(data));
                } catch (Exception e) {
                    // Any exception, whether a bad URL, a refused connection or invalid JSON, is
                    // reported as -1. The message is the text "null" when the exception carries
                    // none.
                    mainHandler.post(() -> callback.onError(-1, String.valueOf(e.getMessage())));
                }
            });
        }
    }
}
