/*
 * Collects form fields and builds an OkHttp POST from them and an optional tag when BaseRequest
 * executes it.
 */
package com.braritra.online.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A form POST. A parameter given again replaces the earlier value.
 */
public class PostRequest extends BaseRequest {

    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(String key, int value) {
        // Ints are sent as their decimal text, so params("page", 2) sends page=2.
        return params(key, String.valueOf(value));
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        // Fields are added in insertion order; a replaced key keeps its first position.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url).tag(tag).post(body.build()).build();
    }
}
