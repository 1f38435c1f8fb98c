/*
 * Request body for the createorder command, carrying the order info, dish list and delivery info
 * beside the shared parameters.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.quasarel.wdt.dataservice.entity.DishInfo;
import com.quasarel.wdt.dataservice.entity.OrderDishInfo;
import com.quasarel.wdt.dataservice.entity.OrderSendInfo;

import java.util.List;

/**
 * 创建订单的请求参数：订单信息、菜品及配送信息
 */
public class CreateOrderRequest extends BaseRequest {

    @Expose
    private OrderDishInfo orderinfo;
    @Expose
    private List<DishInfo> goodsinfo;
    @Expose
    private OrderSendInfo ordersendinfo;

    public CreateOrderRequest(Context mContext, OrderDishInfo orderinfo, List<DishInfo> goodsinfo, OrderSendInfo ordersendinfo) {
        super(mContext);
        this.orderinfo = orderinfo;
        this.goodsinfo = goodsinfo;
        this.ordersendinfo = ordersendinfo;
    }

    @Override
    public String getCmd() {
        return "createorder";
    }
}
