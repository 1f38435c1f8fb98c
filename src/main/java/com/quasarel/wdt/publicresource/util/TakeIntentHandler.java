/*
 * Opens the order detail and order list pages by wrapping the caller's bundle under the "bundle"
 * extra, which is the key OrderListActivity reads with getBundleExtra.
 */
package com.quasarel.wdt.publicresource.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasarel.wdt.orderlist.OrderListActivity;
import com.quasarel.wdt.takeorder.TakeOrderSuccessActivity;
import com.quasarel.wdt.takeout.TakeOutSuccessActivity;

/**
 * 点餐、外卖各页面之间的跳转，参数以"bundle"传递
 */
public class TakeIntentHandler {

    /** 点餐订单详情 */
    public static void startTakeOrderSuccessActivity(Context context, Bundle bundle) {
        start(context, TakeOrderSuccessActivity.class, bundle);
    }

    /** 外卖订单详情 */
    public static void startTakeOutSuccessActivity(Context context, Bundle bundle) {
        start(context, TakeOutSuccessActivity.class, bundle);
    }

    /** 订单列表，location："0"外卖，"1"点餐 */
    public static void startOrderListActivity(Context context, Bundle bundle) {
        start(context, OrderListActivity.class, bundle);
    }

    /**
     * Uses plain startActivity, so no result comes back, unlike IntentHandler. A null bundle is
     * still attached, and OrderListActivity then falls back to location "1".
     */
    private static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
}
