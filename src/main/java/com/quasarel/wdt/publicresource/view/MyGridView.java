/*
 * Makes a GridView as tall as all its rows, so an outer scroll view scrolls it.
 */
package com.quasarel.wdt.publicresource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不自己滚动的GridView：高度随内容展开，放在滚动视图中使用
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps sizes in 30 bits, so MAX_VALUE >> 2 is the largest size AT_MOST can
        // carry.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
