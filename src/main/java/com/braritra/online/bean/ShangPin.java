/*
 * Wraps a list of product records. Every field is kept as a string, prices and counts included, so
 * any arithmetic on them needs parsing first.
 */
package com.braritra.online.bean;

import java.util.List;

/**
 * 商品列表: {"data":[{"itemid":…,"itemtitle":…,…}]}
 */
public class ShangPin {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One product; each getter returns its value as stored, with no formatting, default or null
     * check.
     */
    public static class DataBean {
        private String itemid;
        private String itemtitle;
        private String itempic;
        private String itemendprice;
        private String itemprice;
        private String rate;
        private String itemsale;
        private String couponmoney;
        private String itemdesc;

        public String getItemid() {
            return itemid;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public String getItempic() {
            return itempic;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getItemprice() {
            return itemprice;
        }

        public String getRate() {
            return rate;
        }

        public String getItemsale() {
            return itemsale;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getItemdesc() {
            return itemdesc;
        }
    }
}
