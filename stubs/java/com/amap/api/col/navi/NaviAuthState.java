// Plain stand-in for the AMap navigation SDK: which licensed features are on (none unless set).
package com.amap.api.col.navi;

public final class NaviAuthState {
    public static volatile boolean onlineCarHailingAuthorized;
}
