/*
 * Request body for getaddresslist; the page number is passed as a string and sent unchanged, with
 * no range check.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 获取会员收货地址列表的请求参数：页码
 */
public class UserAddressListRequest extends BaseRequest {

    @Expose
    private String page;

    public UserAddressListRequest(Context mContext, String page) {
        super(mContext);
        this.page = page;
    }

    @Override
    public String getCmd() {
        return "getaddresslist";
    }
}
