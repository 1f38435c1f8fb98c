/*
 * Runnable that, when run, calls a.access$5500 with the held b instance's d, b and c fields.
 */
package com.tencent.android.tpush.service.b;

class TaskRunnable implements Runnable {

    final b outer;

    TaskRunnable(b bVar) {
        this.outer = bVar;
    }

    @Override
    public void run() {
        a.access$5500(this.outer.d, this.outer.b, this.outer.c);
    }
}
