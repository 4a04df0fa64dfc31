// Stand-in for the Android-MaterialRefreshLayout library's layout (not served by any registry):
// a pull down of 64dp while the child is at its top starts a refresh, a pull up of 64dp while it is at its
// bottom a load-more.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean sunStyle;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSunStyle(boolean sunStyle) {
        this.sunStyle = sunStyle;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        if (listener != null) {
            listener.onfinish();
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    private boolean childAtTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    private boolean childAtBottom() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(1);
    }

    private boolean pulledDownFar(MotionEvent ev) {
        return ev.getY() - downY > 64 * getResources().getDisplayMetrics().density;
    }

    private boolean pulledUpFar(MotionEvent ev) {
        return downY - ev.getY() > 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && (!refreshing && childAtTop() && pulledDownFar(ev)
                || !loadingMore && childAtBottom() && pulledUpFar(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && !refreshing && childAtTop() && pulledDownFar(ev)) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (action == MotionEvent.ACTION_MOVE && !loadingMore && childAtBottom() && pulledUpFar(ev)) {
            loadingMore = true;
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        }
        return true;
    }
}
