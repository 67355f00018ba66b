/*
 * Wraps a list of picture-and-link entries whose fields come from IndexMiddle.ContentBean.
 */
package com.braritra.online.bean;

import java.util.List;

/**
 * 首页四个图片入口: {"content":[{"pic":…,"url":…}]}
 */
public class FenLeiBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean extends IndexMiddle.ContentBean {
    }
}
