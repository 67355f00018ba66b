/*
 * Receives a request's result as a string. Only onSuccess must be written, and the default onError
 * writes the exception to the log.
 */
package com.braritra.online.http.callback;

import android.util.Log;

import com.braritra.online.http.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 不显示加载框的字符串回调
 */
public abstract class StringNoDialogCallback {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.e("http", String.valueOf(e));
    }

    public void onAfter(String s, Exception e) {
    }
}
