// Replacement for SmartRefreshLayout 1.x, written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** 0 pulling, 1 pulled far enough to start on release, 2 running. */
    void onStateChanged(int state);

    void setPrimaryColors(int... colors);
}
