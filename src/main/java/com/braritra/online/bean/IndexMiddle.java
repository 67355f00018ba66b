/*
 * Wraps a list of entries, each with a picture and a link. Its ContentBean is the base class that
 * several other beans extend.
 */
package com.braritra.online.bean;

import java.util.List;

/**
 * 首页中间列表: {"content":[{"pic":…,"url":…}]}
 */
public class IndexMiddle {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
