package com.tencent.android.tpush.service.b;

/** Stand-in for the Tencent push SDK's retry (see a): the fields RetryRunnable reads. */
class d {

    Object a_3;
    Object b;
}
