/*
 * Home module entry holding a key and its IStyle; in a Parcel the key goes as a string and the
 * style as one serialized object, and the protected constructor reads them back in that order.
 */
package com.quasarel.wdt.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页的一个模块入口，打开模块时以"toolbar"传给模块页面
 */
public class Toolbar implements Parcelable {

    private String ikey;
    private IStyle istyle;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public Toolbar() {
    }

    protected Toolbar(Parcel in) {
        ikey = in.readString();
        // A change to the order or kind of these reads must be matched in writeToParcel, or each
        // value would be read from the wrong position.
        istyle = (IStyle) in.readSerializable();
    }

    public String getIkey() {
        return ikey;
    }

    public void setIkey(String ikey) {
        this.ikey = ikey;
    }

    public IStyle getIstyle() {
        return istyle;
    }

    public void setIstyle(IStyle istyle) {
        this.istyle = istyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ikey);
        dest.writeSerializable(istyle);
    }

    public static final Creator<Toolbar> CREATOR = new Creator<Toolbar>() {
        @Override
        public Toolbar createFromParcel(Parcel in) {
            return new Toolbar(in);
        }

        @Override
        public Toolbar[] newArray(int size) {
            return new Toolbar[size];
        }
    };
}
