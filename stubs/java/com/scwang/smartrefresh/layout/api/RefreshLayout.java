// Stand-in for SmartRefreshLayout 1.1.x: RefreshLayout, the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    // Shows the header and calls the refresh listener, as a pull would.
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    // Hides the header; success only changes its last text.
    RefreshLayout finishRefresh(boolean success);

    boolean isRefreshing();
}
