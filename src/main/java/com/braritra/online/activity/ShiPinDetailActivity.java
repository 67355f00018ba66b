package com.braritra.online.activity;

/**
 * 视频详情: a video page, shown as V6WebviewChild shows its "url" extra.
 */
public class ShiPinDetailActivity extends V6WebviewChild {
}
