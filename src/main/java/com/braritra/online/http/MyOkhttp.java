/*
 * Shares one OkHttpClient for all requests, so its connection pool is reused, and starts a form
 * POST through post.
 */
package com.braritra.online.http;

import com.braritra.online.http.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口: MyOkhttp.post(url).params(…).execute(callback)
 */
public class MyOkhttp {

    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getClient() {
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
