/*
 * Wraps a list of entries whose ContentBean adds a title to the picture and link inherited from
 * IndexMiddle.ContentBean.
 */
package com.braritra.online.bean;

import java.util.List;

/**
 * 首页五个快捷入口: {"content":[{"pic":…,"url":…,"title":…}]}
 */
public class QianDao {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean extends IndexMiddle.ContentBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
