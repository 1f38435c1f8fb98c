/*
 * Request body for getorderlist, adding only the order group string to the shared parameters; the
 * value is sent as given, without checks.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 获取会员订单列表的请求参数：订单类别（2点餐，3外卖）
 */
public class OrderListRequest extends BaseRequest {

    @Expose
    private String ordergroup;

    public OrderListRequest(Context mContext, String ordergroup) {
        super(mContext);
        this.ordergroup = ordergroup;
    }

    @Override
    public String getCmd() {
        return "getorderlist";
    }
}
