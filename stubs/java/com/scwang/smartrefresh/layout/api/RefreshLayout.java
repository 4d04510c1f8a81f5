// Replacement for SmartRefreshLayout 1.x, written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableLoadMore(boolean enabled);

    void setPrimaryColorsId(int... colorIds);

    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();
}
