/*
 * Sends GET and form-POST requests asynchronously through one shared OkHttpClient. getInstance
 * creates the singleton, whose constructor builds the client into the static httpClient field. get
 * and post each build a Request and hand it to enqueue, which forwards OkHttp's result to the
 * caller's Callback. Callbacks arrive on OkHttp's background threads, not the UI thread.
 */
package com.garlavo.zhuangxiuge.utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientHelper {
    //定义HttpClientHelper对象
    private static HttpClientHelper instance;
    //OkHttpClient是一款高效的http客户端，支持连接同一地址的链接共享同一个socket,通过连接池来减小响应的延迟等
    public static OkHttpClient httpClient;

    private HttpClientHelper() {
        // The static client is assigned only here, so httpClient stays null until getInstance has
        // run once.
        httpClient = new OkHttpClient();
    }

    public static HttpClientHelper getInstance() {
        // Checks once without the lock and again inside it, so a thread that lost the race does
        // not build a second instance.
        if (instance == null) {
            synchronized (HttpClientHelper.class) {
                if (instance == null) {
                    instance = new HttpClientHelper();
                }
            }
        }
        return instance;
    }

    public void get(String ServerUrl, final Callback callback) {
        Request request = new Request.Builder()
                .url(ServerUrl)
                .build();
        enqueue(callback, request);

    }

    /**
     * Form-encoded POST (UTF-8). A null value is sent as an empty string, any other value as its
     * toString(), so a JSONArray goes out as its JSON text.
     */
    public void post(String ServerUrl, Map<String, ?> params, final Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // A null map sends an empty form body rather than failing.
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                body.add(entry.getKey(), value == null ? "" : value.toString());
            }
        }
        Request request = new Request.Builder()
                .url(ServerUrl)
                .post(body.build())
                .build();
        enqueue(callback, request);
    }

    private static void enqueue(final Callback callback, Request request) {
        Callback wrapper = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        };
        // enqueue returns at once; the wrapper's onFailure or onResponse runs later on an OkHttp
        // worker thread, so UI work in the caller's callback needs its own switch to the main
        // thread.
        httpClient.newCall(request).enqueue(wrapper);
    }
}
