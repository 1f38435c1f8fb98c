/*
 * Request body for the getorderstatus command, adding only the order id to the shared parameters;
 * the id is sent as given.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 心跳：查询订单当前状态的请求参数
 */
public class OrderStatusRequest extends BaseRequest {

    @Expose
    private String orderid;

    public OrderStatusRequest(Context mContext, String orderid) {
        super(mContext);
        this.orderid = orderid;
    }

    @Override
    public String getCmd() {
        return "getorderstatus";
    }
}
