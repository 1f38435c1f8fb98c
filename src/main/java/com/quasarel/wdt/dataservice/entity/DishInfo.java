/*
 * Holds one dish of an order as strings; only dish id and count carry @Expose, so a Gson built to
 * serialize exposed fields only sends just those two, while name and price are only read back.
 */
package com.quasarel.wdt.dataservice.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 订单中的一个菜品：下单时提交菜品id与份数，订单详情中另有名称与单价
 */
public class DishInfo implements Serializable {

    @Expose
    private String dishid;
    @Expose
    private String buycount;
    private String dishname;
    private String price;

    public void setDishid(String dishid) {
        this.dishid = dishid;
    }

    public String getBuycount() {
        return buycount;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public String getDishname() {
        return dishname;
    }

    public String getPrice() {
        return price;
    }
}
