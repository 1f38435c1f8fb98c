/*
 * Shared constants and small helpers: dip-to-pixel rounding, null-to-empty conversion and debug
 * logging.
 */
package com.quasarel.wdt.publicresource.util;

import android.content.Context;

/**
 * 公用的常量与工具方法
 */
public class Config {

    /** 订单详情页返回时发出的广播，订单列表收到后刷新 */
    public static final String RECEIVER_BACKFROM = "com.quasarel.wdt.receiver.backfrom";

    /** dip转为px */
    public static int convertDipOrPx(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 50 dip at density 2.75 gives 137.5 + 0.5 = 138, and -3 dip
        // at density 1.5 gives -5.
        return (int) (dip * scale + 0.5f * (dip >= 0 ? 1 : -1));
    }

    /** null转为空字符串 */
    public static String isEmputy(String str) {
        return str == null ? "" : str;
    }

    public static void Log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
