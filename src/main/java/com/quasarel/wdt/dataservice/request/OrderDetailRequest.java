/*
 * Request body for getorderdetail with order id, shop id and order group; SetOrderStatusRequest
 * reuses these three fields and changes only the command.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 获取订单详情的请求参数：订单id、商家id及订单类别（2点餐，3外卖）
 */
public class OrderDetailRequest extends BaseRequest {

    @Expose
    private String orderid;
    @Expose
    private String shopid;
    @Expose
    private String ordergroup;

    public OrderDetailRequest(Context mContext, String orderid, String shopid, String ordergroup) {
        super(mContext);
        this.orderid = orderid;
        this.shopid = shopid;
        this.ordergroup = ordergroup;
    }

    @Override
    public String getCmd() {
        return "getorderdetail";
    }
}
