/*
 * Request body for getgoodsdetail; goodsid stays null until setGoodsid is called, so it must be
 * set before the request is serialized.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 获取商品详情的请求参数
 */
public class GetGoodsDetailRequest extends BaseRequest {

    @Expose
    private String goodsid;

    public GetGoodsDetailRequest(Context mContext) {
        super(mContext);
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    @Override
    public String getCmd() {
        return "getgoodsdetail";
    }
}
