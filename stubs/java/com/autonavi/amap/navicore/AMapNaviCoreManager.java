// Plain stand-in for the AMap navigation SDK: the navigation core, which takes network replies; does nothing here.
package com.autonavi.amap.navicore;

public class AMapNaviCoreManager {
    public void networkCallback(int requestId, int resultCode, byte[] data) {
    }

    public void setOnlineCarHailingType(int type) {
    }
}
