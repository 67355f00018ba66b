package com.braritra.online.activity;

/**
 * 搜索商品详情: loads its "url" extra as HongBaoWebDetailActivity does.
 */
public class ShopSearchDetailWebActivity extends HongBaoWebDetailActivity {
}
