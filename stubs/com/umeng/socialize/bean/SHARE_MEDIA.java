package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share service: the platforms the app lists on its share board.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
