/*
 * One tag group from GroupNewsListResponse: the tag's id and name plus the goods listed under it,
 * all read-only.
 */
package com.quasarel.wdt.dataservice.entity;

import java.util.List;

/**
 * 一个标签（分组）及其商品
 */
public class TagNewsList {

    private String tagid;
    private String tagname;
    private List<Goods> goods;

    public String getTagid() {
        return tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public List<Goods> getGoods() {
        return goods;
    }
}
