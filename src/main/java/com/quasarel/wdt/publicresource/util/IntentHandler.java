/*
 * Opens member pages by wrapping the caller's bundle under the "bundle" extra and launching with
 * startActivityForResult, so results come back to the caller.
 */
package com.quasarel.wdt.publicresource.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasarel.wdt.account.ShippingListActivity;
import com.quasarel.wdt.account.SignActivity;

/**
 * 会员各页面的跳转，参数以"bundle"传递，以startActivityForResult打开以便取回结果
 */
public class IntentHandler {

    /** 收货地址列表；todo为"shipping_list_select"时点选地址以结果2003返回（extra "address"） */
    public static void startShippingListActivity(Context context, Bundle bundle) {
        start(context, ShippingListActivity.class, bundle);
    }

    /** 会员登录，登录成功时以RESULT_OK返回 */
    public static void startSignInActivity(Context context, Bundle bundle) {
        start(context, SignActivity.class, bundle);
    }

    /**
     * context must be an Activity or the cast throws. Every launch uses request code 0, so callers
     * cannot tell these pages apart by request code.
     */
    private static void start(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("bundle", bundle);
        ((Activity) context).startActivityForResult(intent, 0);
    }
}
