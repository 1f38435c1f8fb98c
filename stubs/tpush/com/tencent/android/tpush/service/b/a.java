package com.tencent.android.tpush.service.b;

/**
 * Stand-in for the Tencent push SDK's (com.tencent.android.tpush) task service, which can't be had:
 * only what RetryRunnable and TaskRunnable call. No push server is reached, so a task has nothing to do.
 */
class a {

    static void access$5500(Object service, Object task, Object data) {
    }

    static void access$5600(Object service, Object task, Object data) {
    }
}
