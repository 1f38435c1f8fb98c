/*
 * Polls one order's status every five seconds on the main looper: HeartBeat reposts itself, each
 * run starts a HeartBeatAsync, and that task's broadcast reaches the receiver made here, which
 * stops polling once time is over. The constructor starts everything, so the owner must later
 * unregister the receiver and call stopHeartBeat.
 */
package com.quasarel.wdt.dataservice.response;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.quasarel.wdt.dataservice.entity.HeartBeatState;

/**
 * 订单等待商家确认时的心跳：每隔几秒查询一次订单状态；等待时间结束时停止心跳，
 * 并广播extra "timeover"为true。页面销毁时需注销getBroadcastReceiver()并停止心跳
 */
public class OrderHeartBeat {

    public static final String ACTION_RESPONSE = "com.quasarel.wdt.heartbeat.response";
    private static final long PERIOD = 5000;

    private final HeartBeat heartBeat;
    private final BroadcastReceiver broadcastReceiver;

    public OrderHeartBeat(String orderid, final Activity activity) {
        heartBeat = new HeartBeat(activity, orderid);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The timeover broadcast sent below has no result extra, so when it reaches this
                // same receiver state is null and nothing repeats.
                HeartBeatState state = intent.getParcelableExtra("result");
                // Status "0" with surplussec "0" stops polling; "0" with "12", or any other
                // status, leaves it running. The running check keeps a late result from sending a
                // second timeover.
                if (heartBeat.running && state != null && "0".equals(state.getStatus()) && "0".equals(state.getSurplussec())) {
                    heartBeat.stopHeartBeat();
                    activity.sendBroadcast(new Intent(ACTION_RESPONSE).putExtra("timeover", true));
                }
            }
        };
        activity.registerReceiver(broadcastReceiver, new IntentFilter(ACTION_RESPONSE));
        // The first query runs after PERIOD, not at once.
        heartBeat.handler.postDelayed(heartBeat, PERIOD);
    }

    public HeartBeat getHeartBeat() {
        return heartBeat;
    }

    public BroadcastReceiver getBroadcastReceiver() {
        return broadcastReceiver;
    }

    public static class HeartBeat implements Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Context context;
        private final String orderid;
        private boolean running = true;

        HeartBeat(Context context, String orderid) {
            this.context = context;
            this.orderid = orderid;
        }

        @Override
        public void run() {
            new HeartBeatAsync(context, orderid).execute((Void) null);
            // Rescheduled right after launching the task, without waiting for its result, so slow
            // queries can overlap.
            handler.postDelayed(this, PERIOD);
        }

        public void stopHeartBeat() {
            running = false;
            // Removes only pending runs; a task already started can still broadcast afterwards.
            handler.removeCallbacks(this);
        }
    }
}
