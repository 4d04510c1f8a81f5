// Replacement for SmartRefreshLayout 1.x, written from this app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

public class ClassicsFooter extends ClassicsView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多", "释放立即加载", "正在加载...");
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        progress.getLayoutParams().width = progress.getLayoutParams().height = dp(size);
        progress.requestLayout();
        return this;
    }
}
