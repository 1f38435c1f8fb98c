/*
 * Response for order creation and order detail, wrapping the parsed DishOrder beside the shared
 * status fields.
 */
package com.quasarel.wdt.dataservice.response;

import com.quasarel.wdt.dataservice.entity.DishOrder;

/**
 * 创建订单、订单详情的应答
 */
public class DishOrderResponse extends BaseResponse {

    private DishOrder dishorder;

    public DishOrder getDishOrder() {
        return dishorder;
    }
}
