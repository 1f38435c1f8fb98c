/*
 * Request body for getgoodslist; moduleid stays null until setModuleid runs, so callers set it
 * after construction and before sending.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 获取模块的商品列表的请求参数
 */
public class GetGoodsListRequest extends BaseRequest {

    @Expose
    private String moduleid;

    public GetGoodsListRequest(Context mContext) {
        super(mContext);
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    @Override
    public String getCmd() {
        return "getgoodslist";
    }
}
