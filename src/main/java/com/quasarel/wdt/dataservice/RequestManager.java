package com.quasarel.wdt.dataservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quasarel.wdt.dataservice.request.BaseRequest;
import com.quasarel.wdt.dataservice.request.GetGoodsDetailRequest;
import com.quasarel.wdt.dataservice.request.GetGoodsListRequest;
import com.quasarel.wdt.dataservice.request.GetGroupGoodsListRequest;
import com.quasarel.wdt.dataservice.response.BaseResponse;
import com.quasarel.wdt.dataservice.response.GoodsDetailResponse;
import com.quasarel.wdt.dataservice.response.GoodsListResponse;
import com.quasarel.wdt.dataservice.response.GroupNewsListResponse;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向服务器发送请求：请求以JSON提交到server_url_local，应答的JSON解析为对应的Response
 */
public class RequestManager {

    private static RequestManager instance;
    private final Gson requestGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private final Gson responseGson = new Gson();

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** 获取分组商品列表 */
    public GroupNewsListResponse doGetGroupNewsList(Context context) throws IOException {
        return post(new GetGroupGoodsListRequest(context), GroupNewsListResponse.class);
    }

    /** 获取商品详情 */
    public GoodsDetailResponse doGetGoodsDetail(Context context, String goodsid) throws IOException {
        GetGoodsDetailRequest request = new GetGoodsDetailRequest(context);
        request.setGoodsid(goodsid);
        return post(request, GoodsDetailResponse.class);
    }

    /** 获取模块的商品列表 */
    public GoodsListResponse doGetGoodsList(Context context, String moduleid) throws IOException {
        GetGoodsListRequest request = new GetGoodsListRequest(context);
        request.setModuleid(moduleid);
        return post(request, GoodsListResponse.class);
    }

    public <T extends BaseResponse> T post(BaseRequest request, Class<T> responseClass) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(requestGson.toJson(request).getBytes("UTF-8"));
            }
            try (Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                return responseGson.fromJson(in, responseClass);
            }
        } finally {
            conn.disconnect();
        }
    }
}
