/*
 * Serves two roles: the @Expose fields are the parameters sent with createorder, while the
 * unmarked fields are the server's order number, amount, time, status and shop phones, which have
 * getters only and are filled through parsed responses such as OrderListResponse and
 * DishOrderResponse. Serializable lets DishOrder write the whole object, phone list included, into
 * a Parcel.
 */
package com.quasarel.wdt.dataservice.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息：下单时提交的订单参数，以及订单详情中服务器给出的编号、金额、时间、状态和商家电话
 */
public class OrderDishInfo implements Serializable {

    @Expose
    private String ordergroup;
    @Expose
    private String vendorid;
    @Expose
    private String paytype;
    @Expose
    private String needsend;
    @Expose
    private String payid;
    @Expose
    private String shippingfee;
    @Expose
    private String tablenum;
    @Expose
    private String postscript;
    private String id;
    private String branchname;
    private String orderamount;
    private String ordercreatetime;
    private String surplussec;
    private String refusemsg;
    private String status;
    private String statusremark;
    private String iscancel;
    private List<String> shopphone;

    /**
     * ordergroup, needsend and payid have setters but no getters, so callers can set them for
     * sending but cannot read them back.
     */
    public void setOrdergroup(String ordergroup) {
        this.ordergroup = ordergroup;
    }

    public String getVendorid() {
        return vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setNeedsend(String needsend) {
        this.needsend = needsend;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(String shippingfee) {
        this.shippingfee = shippingfee;
    }

    public String getTablenum() {
        return tablenum;
    }

    public void setTablenum(String tablenum) {
        this.tablenum = tablenum;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public String getId() {
        return id;
    }

    public String getBranchname() {
        return branchname;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public String getOrdercreatetime() {
        return ordercreatetime;
    }

    public String getSurplussec() {
        return surplussec;
    }

    public String getRefusemsg() {
        return refusemsg;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusremark() {
        return statusremark;
    }

    public String getIscancel() {
        return iscancel;
    }

    /**
     * Returns the list held by the object, not a copy.
     */
    public List<String> getShopphone() {
        return shopphone;
    }
}
