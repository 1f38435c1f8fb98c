/*
 * Carries the order state from one status query; HeartBeatAsync puts it into a broadcast as a
 * Parcelable extra, and OrderHeartBeat reads status and surplussec back out.
 */
package com.quasarel.wdt.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 心跳请求得到的订单状态，surplussec为剩余的等待秒数
 */
public class HeartBeatState implements Parcelable {

    private String status;
    private String statusdetails;
    private String statusdesc;
    /**
     * Kept as text, so comparisons are textual: OrderHeartBeat matches only exactly "0", and "00"
     * or " 0" would not count as no time left.
     */
    private String surplussec;

    public String getStatus() {
        return status;
    }

    public String getStatusDetails() {
        return statusdetails;
    }

    public String getStatusdesc() {
        return statusdesc;
    }

    public String getSurplussec() {
        return surplussec;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are positional, so this order must equal the read order in
        // createFromParcel.
        dest.writeString(status);
        dest.writeString(statusdetails);
        dest.writeString(statusdesc);
        dest.writeString(surplussec);
    }

    public static final Creator<HeartBeatState> CREATOR = new Creator<HeartBeatState>() {
        @Override
        public HeartBeatState createFromParcel(Parcel in) {
            HeartBeatState state = new HeartBeatState();
            state.status = in.readString();
            state.statusdetails = in.readString();
            state.statusdesc = in.readString();
            state.surplussec = in.readString();
            return state;
        }

        @Override
        public HeartBeatState[] newArray(int size) {
            return new HeartBeatState[size];
        }
    };
}
