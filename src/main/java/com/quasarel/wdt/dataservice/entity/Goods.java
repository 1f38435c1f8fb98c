/*
 * Holds one product as parsed from goods responses: id, name, description, a price and a display
 * price as strings, hurl, and a map of image entries, all exposed through getters only and never
 * checked here.
 */
package com.quasarel.wdt.dataservice.entity;

import java.util.Map;

/**
 * 商品
 */
public class Goods {

    private String goodsid;
    private String goodsname;
    private String goodsdesc;
    private String price;
    private String showprice;
    private String hurl;
    private Map<String, String> imgs;

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public String getPrice() {
        return price;
    }

    public String getShowprice() {
        return showprice;
    }

    public String getHurl() {
        return hurl;
    }

    public Map<String, String> getImgs() {
        return imgs;
    }
}
