/*
 * ListView that measures itself to its full content height, for use inside a ScrollView.
 */
package com.quasarel.wdt.publicresource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView中的ListView：高度随内容展开，显示全部列表项
 */
public class FillScrollListView extends ListView {

    public FillScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the mode bits, and AT_MOST lets
        // ListView measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
