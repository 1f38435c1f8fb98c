/*
 * Holds one member delivery address with getters only, so an instance is filled either by parsing,
 * as in UserAddressListResponse, or by CREATOR reading a Parcel.
 */
package com.quasarel.wdt.dataservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员的收货地址
 */
public class Address implements Parcelable {

    private String id;
    private String contact;
    private String mobile;
    private String streetaddress;

    public String getId() {
        return id;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStreetaddress() {
        return streetaddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps no field names, so this write order must match the reads in
        // createFromParcel; swapping two lines here would swap those two values on the other side.
        dest.writeString(id);
        dest.writeString(contact);
        dest.writeString(mobile);
        dest.writeString(streetaddress);
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            Address address = new Address();
            address.id = in.readString();
            address.contact = in.readString();
            address.mobile = in.readString();
            address.streetaddress = in.readString();
            return address;
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
