/*
 * Holds one chosen dish with its price kept as a string and a changeable portion count; it can
 * travel either in a Parcel or through Java serialization.
 */
package com.quasarel.wdt.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 点选的菜品：id、名称、单价及份数
 */
public class Dish implements Parcelable, Serializable {

    private String id;
    private String name;
    private String price;
    private int num;

    public Dish(String id, String name, String price, int num) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    /**
     * The only setter, so the count is the one field that changes after construction; no range
     * check is made, so zero or negative values are stored as given.
     */
    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeInt(num);
    }

    public static final Creator<Dish> CREATOR = new Creator<Dish>() {
        @Override
        public Dish createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls yield id, name
            // and price in the order writeToParcel wrote them, then readInt yields the count.
            return new Dish(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Dish[] newArray(int size) {
            return new Dish[size];
        }
    };
}
