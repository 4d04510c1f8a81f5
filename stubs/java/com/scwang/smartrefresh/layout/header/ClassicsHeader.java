// Replacement for SmartRefreshLayout 1.x, written from this app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

public class ClassicsHeader extends ClassicsView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context, "下拉可以刷新", "释放立即刷新", "正在刷新...");
    }
}
