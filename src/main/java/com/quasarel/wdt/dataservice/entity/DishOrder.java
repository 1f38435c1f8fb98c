/*
 * Groups one order's info, dish list and delivery info as parsed from order responses, and carries
 * them between screens in a Parcel by writing each part as one Java-serialized object.
 */
package com.quasarel.wdt.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个订单：订单信息、菜品与配送信息
 */
public class DishOrder implements Parcelable {

    private OrderDishInfo orderinfo;
    private ArrayList<DishInfo> goodsinfo;
    private OrderSendInfo ordersendinfo;

    public OrderDishInfo getOrderInfo() {
        return orderinfo;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this order.
     */
    public List<DishInfo> getGoodsInfo() {
        return goodsinfo;
    }

    public OrderSendInfo getOrderSendInfo() {
        return ordersendinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializing the ArrayList also serializes every element, so writing fails with an
        // exception if an element class is not Serializable; the three reads below must follow
        // this same order.
        dest.writeSerializable(orderinfo);
        dest.writeSerializable(goodsinfo);
        dest.writeSerializable(ordersendinfo);
    }

    public static final Creator<DishOrder> CREATOR = new Creator<DishOrder>() {
        @Override
        @SuppressWarnings("unchecked")
        public DishOrder createFromParcel(Parcel in) {
            DishOrder order = new DishOrder();
            order.orderinfo = (OrderDishInfo) in.readSerializable();
            // The cast is unchecked, so a wrong element type would only surface later, where an
            // element is used.
            order.goodsinfo = (ArrayList<DishInfo>) in.readSerializable();
            order.ordersendinfo = (OrderSendInfo) in.readSerializable();
            return order;
        }

        @Override
        public DishOrder[] newArray(int size) {
            return new DishOrder[size];
        }
    };
}
