/*
 * Holds the query parameters for fetching a tagged goods list and reports the fixed command
 * "gettaggoodslist". Callers fill the fields through the setters after construction. The @Expose
 * marks select these fields for a Gson instance that is configured to require that annotation.
 */
package com.quasarel.wdt.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/**
 * 获取分组商品列表的url请求以及请求参数
 *
 */
public class GetGroupGoodsListRequest extends BaseRequest {

    @Expose
    private  String location;//区域编码
    @Expose
    private  String lo;//经度
    @Expose
    private  String p;//纬度
    @Expose
    private  String type;//排序方式
    @Expose
    private  String vendorid; //商家id
    @Expose
    private String moduleid;
    
    public GetGroupGoodsListRequest(Context mContext) {
        super(mContext);
    }


    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
        
    }

    public void setType(String type) {
        this.type = type;
        
    }

    public void setLocation(String location) {
        this.location = location;
        
    }

    public void setP(String p) {
        this.p = p;
        
    }

    public void setLo(String lo) {
        this.lo = lo;
    }

    /**
     * Every instance reports the same command, whichever fields were set.
     */
    @Override
    public String getCmd() {
        return "gettaggoodslist";
    }


    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }


}
