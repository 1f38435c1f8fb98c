/*
 * ListView with pull-to-refresh: a text header added in the constructor grows as the user drags
 * down from the top of the list. onTouchEvent moves state between DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. Releasing past the header height calls the listener, and the
 * header stays open until the owner calls onRefreshComplete.
 */
package com.quasarel.wdt.publicresource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasarel.wdt.publicresource.util.Config;

/**
 * 下拉刷新的ListView：在列表顶部下拉超过头部高度后松开即刷新，刷新完成后调用onRefreshComplete
 */
public class CustomListView extends ListView {

    public static final int RELEASE_TO_REFRESH = 0;
    public static final int PULL_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int DONE = 3;
    /** 头部移动距离与手指移动距离的比例 */
    private static final int RATIO = 3;

    /**
     * Public and mutable. REFRESHING blocks further drags until onRefreshComplete resets it to
     * DONE.
     */
    public int state = DONE;
    private TextView headView;
    private int headHeight;
    private float startY = -1;
    private OnRefreshListener refreshListener;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headHeight = Config.convertDipOrPx(context, 50);
        headView = new TextView(context);
        headView.setGravity(Gravity.CENTER);
        showHead(0, "");
        // Added as non-selectable with no data; it takes list position 0 and shifts item positions
        // by one for click listeners.
        addHeaderView(headView, null, false);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void onRefreshComplete() {
        state = DONE;
        showHead(0, "");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag is tracked only if it starts while the first row is visible; -1 marks a
                // gesture that is not tracked.
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY >= 0 && state != REFRESHING) {
                    // A 300 px drag shows a 100 px header. With headHeight at 100 px (50 dip at
                    // density 2) that reaches RELEASE_TO_REFRESH.
                    int height = (int) Math.max(0, (ev.getY() - startY) / RATIO);
                    state = height >= headHeight ? RELEASE_TO_REFRESH : height > 0 ? PULL_TO_REFRESH : DONE;
                    showHead(height, state == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    showHead(headHeight, "正在刷新...");
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (state != REFRESHING) {
                    // A release short of the threshold collapses the header without refreshing.
                    onRefreshComplete();
                }
                startY = -1;
                break;
        }
        // Always forwards the event to ListView so normal scrolling keeps working during the pull.
        return super.onTouchEvent(ev);
    }

    private void showHead(int height, String text) {
        headView.setText(text);
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
    }
}
