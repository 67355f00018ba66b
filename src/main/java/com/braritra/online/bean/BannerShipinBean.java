/*
 * Holds one entry with a picture and a link, read through getContent.
 */
package com.braritra.online.bean;

/**
 * 首页视频入口: {"content":{"pic":…,"url":…}}
 */
public class BannerShipinBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends IndexMiddle.ContentBean {
    }
}
