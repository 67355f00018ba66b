/*
 * Wraps a list of banner entries, each a picture and a link taken from IndexMiddle.ContentBean.
 */
package com.braritra.online.model;

import com.braritra.online.bean.IndexMiddle;

import java.util.List;

/**
 * 首页轮播图: {"content":[{"pic":…,"url":…}]}
 */
public class IndexBanner {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean extends IndexMiddle.ContentBean {
    }
}
