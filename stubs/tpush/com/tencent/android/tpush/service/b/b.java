package com.tencent.android.tpush.service.b;

/** Stand-in for the Tencent push SDK's task (see a): the fields TaskRunnable reads. */
class b {

    Object b;
    Object c;
    Object d;
}
