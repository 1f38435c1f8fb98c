/*
 * Response for the member order list, holding one OrderDishInfo per order beside the shared status
 * fields.
 */
package com.quasarel.wdt.dataservice.response;

import com.quasarel.wdt.dataservice.entity.OrderDishInfo;

import java.util.List;

/**
 * 会员订单列表的应答
 */
public class OrderListResponse extends BaseResponse {

    private List<OrderDishInfo> orders;

    public List<OrderDishInfo> getOrders() {
        return orders;
    }
}
