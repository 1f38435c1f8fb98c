/*
 * Handles all server traffic as JSON over HTTP POST. Each do method builds a typed request and
 * passes it to post(request, class). That method serializes the request with requestGson, sends it
 * to request.getUrl() through post(url, json) and parses the reply with responseGson.
 * WebServiceImpl also calls post(url, json) directly for raw DTOs. All callers share one instance.
 * The calls block on the network, which Android forbids on the main thread, so the account screens
 * make them from doInBackground.
 */
package com.quasarel.wdt.dataservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quasarel.wdt.dataservice.entity.DishInfo;
import com.quasarel.wdt.dataservice.entity.OrderDishInfo;
import com.quasarel.wdt.dataservice.entity.OrderSendInfo;
import com.quasarel.wdt.dataservice.request.BaseRequest;
import com.quasarel.wdt.dataservice.request.CreateOrderRequest;
import com.quasarel.wdt.dataservice.request.GetGoodsDetailRequest;
import com.quasarel.wdt.dataservice.request.GetGoodsListRequest;
import com.quasarel.wdt.dataservice.request.GetGroupGoodsListRequest;
import com.quasarel.wdt.dataservice.request.OrderDetailRequest;
import com.quasarel.wdt.dataservice.request.OrderListRequest;
import com.quasarel.wdt.dataservice.request.OrderStatusRequest;
import com.quasarel.wdt.dataservice.request.SetOrderStatusRequest;
import com.quasarel.wdt.dataservice.request.UserAddressListRequest;
import com.quasarel.wdt.dataservice.request.UserLoginRequest;
import com.quasarel.wdt.dataservice.request.UserLogoutRequest;
import com.quasarel.wdt.dataservice.response.BaseResponse;
import com.quasarel.wdt.dataservice.response.DishOrderResponse;
import com.quasarel.wdt.dataservice.response.GoodsDetailResponse;
import com.quasarel.wdt.dataservice.response.GoodsListResponse;
import com.quasarel.wdt.dataservice.response.GroupNewsListResponse;
import com.quasarel.wdt.dataservice.response.HeartBeatResponse;
import com.quasarel.wdt.dataservice.response.OrderListResponse;
import com.quasarel.wdt.dataservice.response.StatusResponse;
import com.quasarel.wdt.dataservice.response.UserAddressListResponse;
import com.quasarel.wdt.dataservice.response.UserLoginResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 向服务器发送请求：请求以JSON提交到server_url_local，应答的JSON解析为对应的Response
 */
public class RequestManager {

    /**
     * Created lazily on the first getInstance call. The synchronized accessor stops two threads
     * from each creating one.
     */
    private static RequestManager instance;
    private final Gson requestGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    /**
     * Fills every matching field of the response class and ignores keys the class lacks.
     */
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

    /** 创建订单 */
    public DishOrderResponse doCreateOrder(Context context, OrderDishInfo orderinfo, List<DishInfo> goodsinfo,
                                           OrderSendInfo ordersendinfo) throws IOException {
        // The order info, goods and delivery info are handed to the request as given, and
        // requestGson filters them by the same @Expose rule.
        return post(new CreateOrderRequest(context, orderinfo, goodsinfo, ordersendinfo), DishOrderResponse.class);
    }

    /** 获取订单详情，ordergroup：2点餐，3外卖 */
    public DishOrderResponse doGetDishOrderDetail(Context context, String orderid, String shopid, String ordergroup)
            throws IOException {
        return post(new OrderDetailRequest(context, orderid, shopid, ordergroup), DishOrderResponse.class);
    }

    /** 修改订单状态，operation：2取消，1关闭 */
    public StatusResponse doSetOrderStatus(Context context, String orderid, String shopid, String ordergroup,
                                           String operation) throws IOException {
        return post(new SetOrderStatusRequest(context, orderid, shopid, ordergroup, operation), StatusResponse.class);
    }

    /** 心跳：订单当前状态 */
    public HeartBeatResponse doGetOrderStatus(Context context, String orderid) throws IOException {
        return post(new OrderStatusRequest(context, orderid), HeartBeatResponse.class);
    }

    /** 会员的订单列表 */
    public OrderListResponse doGetOrderList(Context context, String ordergroup) throws IOException {
        return post(new OrderListRequest(context, ordergroup), OrderListResponse.class);
    }

    /** 会员的收货地址列表，page为页码 */
    public UserAddressListResponse doGetUserAddressList(Context context, String page) throws IOException {
        // ShippingListActivity always asks for page "1".
        return post(new UserAddressListRequest(context, page), UserAddressListResponse.class);
    }

    /** 会员登录 */
    public UserLoginResponse doUserLogin(Context context, String username, String password) throws IOException {
        return post(new UserLoginRequest(context, username, password), UserLoginResponse.class);
    }

    /** 退出登录 */
    public BaseResponse doUserLoginOut(Context context) throws IOException {
        return post(new UserLogoutRequest(context), BaseResponse.class);
    }

    /**
     * The endpoint comes from the request itself. An empty reply body makes fromJson return null,
     * so the caller receives null rather than an exception.
     */
    public <T extends BaseResponse> T post(BaseRequest request, Class<T> responseClass) throws IOException {
        return responseGson.fromJson(post(request.getUrl(), requestGson.toJson(request)), responseClass);
    }

    /** 以POST提交JSON，返回应答的JSON */
    public String post(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows 10 s to connect and 20 s to read; a timeout surfaces as an IOException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Requesting output turns the default GET into POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                // Encoded as UTF-8 to match the charset named in the header.
                out.write(json.getBytes("UTF-8"));
            }
            // For an HTTP error status getInputStream throws an IOException, so an error body is
            // never parsed.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream and never returns 0 with a non-empty buffer, so
                // the > 0 test ends the loop only at the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The reply is decoded as UTF-8, whatever charset the server declares.
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every failure, releasing the connection.
            conn.disconnect();
        }
    }
}
