/*
 * Extends the order detail body with an operation code; since BaseRequest calls getCmd through
 * dynamic dispatch, the cmd field becomes setorderstatus rather than getorderdetail.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 修改订单状态的请求参数：operation为"2"取消等待中的订单，"1"关闭商家拒绝的订单
 */
public class SetOrderStatusRequest extends OrderDetailRequest {

    @Expose
    private String operation;

    public SetOrderStatusRequest(Context mContext, String orderid, String shopid, String ordergroup, String operation) {
        super(mContext, orderid, shopid, ordergroup);
        this.operation = operation;
    }

    @Override
    public String getCmd() {
        return "setorderstatus";
    }
}
