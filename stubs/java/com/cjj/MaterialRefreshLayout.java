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
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in draws no header, so the style changes nothing. */
    public void setSunStyle(boolean sunStyle) {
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

    /** How far the move has pulled since the touch went down, downward positive, against 64dp. */
    private boolean pulledFar(MotionEvent ev, int direction) {
        return direction * (ev.getY() - downY) > 64 * getResources().getDisplayMetrics().density;
    }

    private boolean childCanScroll(int direction) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(direction);
    }

    /** A move that pulls the child, at its top, 64dp down while no refresh runs. */
    private boolean refreshPull(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !childCanScroll(-1) && pulledFar(ev, 1);
    }

    /** A move that pulls the child, at its bottom, 64dp up while no load-more runs. */
    private boolean loadMorePull(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !loadingMore && !childCanScroll(1) && pulledFar(ev, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return refreshPull(ev) || loadMorePull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        // The refresh starts as soon as a pull passes 64dp, with no header drawn or animated as
        // the library's layout does; further pulls are ignored until finishRefresh clears
        // refreshing.
        if (refreshPull(ev)) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (loadMorePull(ev)) {
            loadingMore = true;
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        }
        return true;
    }
}
