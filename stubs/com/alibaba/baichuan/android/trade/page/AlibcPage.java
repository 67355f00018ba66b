package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Alibaba Baichuan trade SDK: a page to open, by its URL.
 */
public class AlibcPage {

    public final String url;

    public AlibcPage(String url) {
        this.url = url;
    }
}
