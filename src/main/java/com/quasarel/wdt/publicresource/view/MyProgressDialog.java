/*
 * Wait dialog that shows the progress layout. The user cannot cancel it, so the caller must
 * dismiss it.
 */
package com.quasarel.wdt.publicresource.view;

import android.app.Dialog;
import android.content.Context;

import com.quasarel.wdt.dataservice.R;

/**
 * 请求进行中的等待框
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
    }
}
