package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for the Alibaba Baichuan trade SDK: a product's detail page.
 */
public class AlibcDetailPage extends AlibcPage {

    public AlibcDetailPage(String url) {
        super(url);
    }
}
