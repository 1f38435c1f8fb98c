/*
 * Holds one shop: id, name, two flags, delivery fee and minimum order amount, all as strings; it
 * is passed between screens in a Parcel.
 */
package com.quasarel.wdt.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家：dc为"1"时支持点餐，wm为"1"时支持外卖；外卖的运费与起送金额
 */
public class Vendor implements Parcelable {

    private String id;
    private String name;
    private String dc;
    private String wm;
    /**
     * Money amounts stay strings exactly as given; this class never parses or checks them, so any
     * number conversion and its failure cases belong to the caller.
     */
    private String postcharge;
    private String takeoutmincharge;

    public Vendor(String id, String name, String dc, String wm, String postcharge, String takeoutmincharge) {
        this.id = id;
        this.name = name;
        this.dc = dc;
        this.wm = wm;
        this.postcharge = postcharge;
        this.takeoutmincharge = takeoutmincharge;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDc() {
        return dc;
    }

    public String getWm() {
        return wm;
    }

    public String getPostcharge() {
        return postcharge;
    }

    public String getTakeoutmincharge() {
        return takeoutmincharge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings go out in constructor order, and createFromParcel hands six readString
        // results straight to the constructor; since Java evaluates arguments left to right, each
        // value lands back in the field it came from.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(dc);
        dest.writeString(wm);
        dest.writeString(postcharge);
        dest.writeString(takeoutmincharge);
    }

    public static final Creator<Vendor> CREATOR = new Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel in) {
            return new Vendor(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };
}
