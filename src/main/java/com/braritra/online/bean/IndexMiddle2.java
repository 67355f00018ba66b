/*
 * Same shape as IndexMiddle; its ContentBean adds nothing, so entries carry only pic and url.
 */
package com.braritra.online.bean;

import java.util.List;

/**
 * 首页第二个中间列表: {"content":[{"pic":…,"url":…}]}
 */
public class IndexMiddle2 {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean extends IndexMiddle.ContentBean {
    }
}
