package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba Baichuan trade SDK: how AlibcTrade.show opens a page.
 */
public class AlibcShowParams {

    public final OpenType openType;
    public final boolean isClose;
    public String clientType;

    public AlibcShowParams(OpenType openType, boolean isClose) {
        this.openType = openType;
        this.isClose = isClose;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
