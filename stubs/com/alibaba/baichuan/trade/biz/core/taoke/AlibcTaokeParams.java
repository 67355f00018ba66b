package com.alibaba.baichuan.trade.biz.core.taoke;

/**
 * Stand-in for the Alibaba Baichuan trade SDK: affiliate parameters, which the app never sets.
 */
public class AlibcTaokeParams {
}
