/*
 * Receives the result of an AlibcTrade call and only writes it to the log under the AlibcTrade
 * tag, success as info and failure as error.
 */
package com.braritra.online.callback;

import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeCallback;

/**
 * 淘宝打开结果, only logged.
 */
public class DemoTradeCallback implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(String result) {
        Log.i("AlibcTrade", "success: " + result);
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("AlibcTrade", "failure " + code + ": " + msg);
    }
}
