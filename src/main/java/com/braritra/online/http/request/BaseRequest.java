/*
 * Sends a subclass's built request asynchronously on the shared client and hands the outcome to a
 * callback.
 */
package com.braritra.online.http.request;

import android.os.Handler;
import android.os.Looper;

import com.braritra.online.http.MyOkhttp;
import com.braritra.online.http.callback.StringNoDialogCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request that is sent over OkHttp; its callback runs on the main thread: onBefore, then
 * onSuccess or onError, then onAfter.
 */
public abstract class BaseRequest {

    protected final String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract Request buildRequest();

    public void execute(final StringNoDialogCallback callback) {
        // Created on each execute, so the callback runs on the main thread even when execute is
        // called from another thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Runs on the caller's thread, before the request is queued.
        callback.onBefore(this);
        MyOkhttp.getClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure has no response, so onError gets null and onAfter gets
                        // a null body.
                        callback.onError(call, null, e);
                        callback.onAfter(null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read on OkHttp's thread, since reading it on the main thread would
                // block the UI; string() also closes the body.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A code outside 200 to 299, such as 404, goes to onError with an
                        // IOException naming the code and URL, so onSuccess only sees successful
                        // bodies.
                        if (response.isSuccessful()) {
                            callback.onSuccess(body, call, response);
                            callback.onAfter(body, null);
                        } else {
                            Exception e = new IOException("HTTP " + response.code() + " " + url);
                            callback.onError(call, response, e);
                            callback.onAfter(null, e);
                        }
                    }
                });
            }
        });
    }
}
