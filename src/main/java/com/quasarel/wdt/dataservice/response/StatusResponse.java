/*
 * Response to setorderstatus, wrapping the OrderStatus the order has after the change.
 */
package com.quasarel.wdt.dataservice.response;

import com.quasarel.wdt.dataservice.entity.OrderStatus;

/**
 * 修改订单状态的应答：修改后的状态
 */
public class StatusResponse extends BaseResponse {

    private OrderStatus status;

    public OrderStatus getStatus() {
        return status;
    }
}
