// Stand-in for SmartRefreshLayout's RefreshLayout interface (an AAR).
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
