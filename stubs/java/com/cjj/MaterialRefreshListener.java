// Stand-in for the Android-MaterialRefreshLayout library's listener (not served by any registry).
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout layout);

    public void onRefreshLoadMore(MaterialRefreshLayout layout) {
    }

    public void onfinish() {
    }
}
