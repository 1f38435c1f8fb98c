/*
 * Plain holder of an order's status strings as carried in StatusResponse; with getters only, its
 * values come from the parsed response.
 */
package com.quasarel.wdt.dataservice.entity;

/**
 * 订单状态：0等待确认，1已完成，2已取消，5送餐，6商家拒绝；statusdesc为拒绝等说明
 */
public class OrderStatus {

    private String status;
    private String statusdesc;
    private String statusdetails;

    public String getStatus() {
        return status;
    }

    public String getStatusdesc() {
        return statusdesc;
    }

    public String getStatusdetails() {
        return statusdetails;
    }
}
