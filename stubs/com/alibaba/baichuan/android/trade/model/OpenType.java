package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba Baichuan trade SDK: how a page is opened.
 */
public enum OpenType {
    Native
}
