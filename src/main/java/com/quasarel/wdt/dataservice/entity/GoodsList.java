/*
 * Pairs a list style code with the goods shown in that list, as carried inside GoodsListResponse.
 */
package com.quasarel.wdt.dataservice.entity;

import java.util.List;

/**
 * 一个商品列表：列表样式代码及其商品
 */
public class GoodsList {

    private String liststylecode;
    private List<Goods> gbs;

    public String getListstylecode() {
        return liststylecode;
    }

    public List<Goods> getGbs() {
        return gbs;
    }
}
