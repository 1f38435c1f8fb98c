/*
 * Response for a goods detail query, wrapping one parsed Goods beside the shared status fields.
 */
package com.quasarel.wdt.dataservice.response;

import com.quasarel.wdt.dataservice.entity.Goods;

/**
 * 商品详情的应答
 */
public class GoodsDetailResponse extends BaseResponse {

    private Goods goods;

    public Goods getGoods() {
        return goods;
    }
}
