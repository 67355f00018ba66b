package com.braritra.online.activity;

/**
 * 淘口令: loads its "url" extra as HongBaoWebDetailActivity does.
 */
public class TaoKoulingActivity extends HongBaoWebDetailActivity {
}
