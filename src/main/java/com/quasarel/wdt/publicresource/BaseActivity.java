/*
 * Base for module pages. onCreate records the boolean extra isHideBackBtn, false when absent, for
 * subclasses to read after calling super.onCreate.
 */
package com.quasarel.wdt.publicresource;

import android.app.Activity;
import android.os.Bundle;

/**
 * 各模块页面的基类；首页以标签页打开模块时传入isHideBackBtn隐藏返回按钮
 */
public class BaseActivity extends Activity {

    protected boolean isHideBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHideBackBtn = getIntent().getBooleanExtra("isHideBackBtn", false);
    }
}
