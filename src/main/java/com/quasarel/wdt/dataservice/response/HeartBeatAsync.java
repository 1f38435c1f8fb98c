/*
 * Runs one order status query off the main thread and, on success, broadcasts the returned state
 * so any registered receiver, OrderHeartBeat's included, can react.
 */
package com.quasarel.wdt.dataservice.response;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.quasarel.wdt.dataservice.RequestManager;

/**
 * 一次心跳：查询订单当前状态，以广播com.quasarel.wdt.heartbeat.response（extra "result"）通知订单详情页
 */
public class HeartBeatAsync extends AsyncTask<Void, Void, HeartBeatResponse> {

    private Context context;
    private String orderid;

    public HeartBeatAsync(Context context, String orderid) {
        this.context = context;
        this.orderid = orderid;
    }

    @Override
    protected HeartBeatResponse doInBackground(Void... params) {
        try {
            // Any exception becomes a null result, so a failed query is dropped silently while the
            // next scheduled heartbeat tries again.
            return RequestManager.getInstance().doGetOrderStatus(context, orderid);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(HeartBeatResponse result) {
        // Runs on the main thread; all four checks must pass, so a reply with ret "0" but rcode
        // "1" sends nothing.
        if (result != null && "0".equals(result.getRet()) && "0".equals(result.getRcode()) && result.getState() != null) {
            context.sendBroadcast(new Intent(OrderHeartBeat.ACTION_RESPONSE).putExtra("result", result.getState()));
        }
    }
}
