package com.braritra.online.activity;

/**
 * 浏览器打开: loads its "url" extra as HongBaoWebDetailActivity does.
 */
public class LiuLanqiActivity extends HongBaoWebDetailActivity {
}
