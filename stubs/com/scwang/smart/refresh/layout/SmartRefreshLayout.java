// Stand-in for SmartRefreshLayout (an AAR): a FrameLayout around the list. autoRefresh calls the
// refresh listener at once and autoLoadMore (in place of the pull-up gesture) the load-more one; it
// draws no header or footer, so finishing has nothing to hide.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void autoRefresh() {
        mRefreshListener.onRefresh(this);
    }

    public void autoLoadMore() {
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishLoadMore() {
    }
}
