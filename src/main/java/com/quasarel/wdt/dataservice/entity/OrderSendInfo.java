/*
 * Delivery part of an order: only shippingid, the chosen address id, is marked @Expose and sent
 * with createorder, while address and sendmobile are read back from order details.
 */
package com.quasarel.wdt.dataservice.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 订单的配送信息：下单时提交收货地址id，订单详情中为地址与联系电话
 */
public class OrderSendInfo implements Serializable {

    @Expose
    private String shippingid;
    private String address;
    private String sendmobile;

    public void setShippingid(String shippingid) {
        this.shippingid = shippingid;
    }

    public String getAddress() {
        return address;
    }

    public String getSendmobile() {
        return sendmobile;
    }
}
