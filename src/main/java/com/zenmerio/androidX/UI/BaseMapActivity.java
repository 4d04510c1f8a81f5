package com.zenmerio.androidX.UI;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;

/**
 * Navigation base: registers itself with the navigation engine and forwards the lifecycle to the
 * navigation view, which a subclass assigns after super.onCreate (once its layout is set).
 */
public class BaseMapActivity extends MyNavBaseActivity {
    protected AMapNavi mAMapNavi;
    protected AMapNaviView mAMapNaviView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation singleton gets the application context, not this activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAMapNaviView must be assigned by the subclass before onResume runs.
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is torn down first, then navigation is stopped before the engine is destroyed.
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
    }
}
