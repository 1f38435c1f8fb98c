/*
 * Runnable that, when run, calls a.access$5600 with the held d instance's b and a_3 fields and
 * null.
 */
package com.tencent.android.tpush.service.b;

class RetryRunnable implements Runnable {

    final d outer;

    RetryRunnable(d dVar) {
        this.outer = dVar;
    }

    @Override
    public void run() {
        a.access$5600(this.outer.b, this.outer.a_3, null);
    }
}
