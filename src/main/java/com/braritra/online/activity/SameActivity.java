package com.braritra.online.activity;

/**
 * 同款: loads its "url" extra as HongBaoWebDetailActivity does.
 */
public class SameActivity extends HongBaoWebDetailActivity {
}
