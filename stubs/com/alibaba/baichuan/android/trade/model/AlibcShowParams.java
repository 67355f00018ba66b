package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba Baichuan trade SDK: how AlibcTrade.show opens a page. The stand-in
 * always hands the page's URL on, so these settings are accepted and not kept.
 */
public class AlibcShowParams {

    public AlibcShowParams(OpenType openType, boolean isClose) {
    }

    public void setClientType(String clientType) {
    }
}
