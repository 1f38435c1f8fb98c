/*
 * Response for a module goods list, wrapping one GoodsList with its style code and goods.
 */
package com.quasarel.wdt.dataservice.response;

import com.quasarel.wdt.dataservice.entity.GoodsList;

/**
 * 模块商品列表的应答
 */
public class GoodsListResponse extends BaseResponse {

    private GoodsList goodslist;

    public GoodsList getGoodslist() {
        return goodslist;
    }
}
