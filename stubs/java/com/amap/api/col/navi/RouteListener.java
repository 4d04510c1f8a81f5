// Plain stand-in for the AMap navigation SDK: route events the navigation core's observer passes on (all optional).
package com.amap.api.col.navi;

import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.amap.navicore.model.RouteNotifyData;

public interface RouteListener {
    default void onRouteError(CalcRouteInfo info, int errorCode) {}
    default void onRouteNotifyData(RouteNotifyData data) {}
    default void onCurrentRouteUpdate(int routeIndex) {}
    default void onCurrentRouteChanged() {}
    default void onBackupRouteUpdate(long[] routeIds) {}
    default void onMultiRouteDataUpdate(int routeId) {}
    default void onNotMultiRouteDataUpdate(int index, int routeId) {}
}
