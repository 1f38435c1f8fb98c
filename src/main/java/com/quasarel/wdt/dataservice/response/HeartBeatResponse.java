/*
 * Response to an order status query, wrapping the HeartBeatState that HeartBeatAsync forwards in
 * its broadcast.
 */
package com.quasarel.wdt.dataservice.response;

import com.quasarel.wdt.dataservice.entity.HeartBeatState;

/**
 * 心跳的应答：订单当前状态
 */
public class HeartBeatResponse extends BaseResponse {

    private HeartBeatState state;

    public HeartBeatState getState() {
        return state;
    }
}
