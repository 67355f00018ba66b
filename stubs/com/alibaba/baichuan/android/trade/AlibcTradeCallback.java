package com.alibaba.baichuan.android.trade;

/**
 * Stand-in for the Alibaba Baichuan trade SDK: told whether AlibcTrade.show could open its page.
 */
public interface AlibcTradeCallback {

    void onTradeSuccess(String result);

    void onFailure(int code, String msg);
}
