/*
 * Plain holder that pairs one product with the name of the tag it is grouped under. Both fields
 * start null and are set only through their setters.
 */
package com.quasarel.wdt.goodslist.mul;

import com.quasarel.wdt.dataservice.entity.Goods;

/**
 * 分组列表中的商品行，记着它所在的标签
 */
public class SingleTagItem {

    private String tagname;
    private Goods goods;

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }
}
