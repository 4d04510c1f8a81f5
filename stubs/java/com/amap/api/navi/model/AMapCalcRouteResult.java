// Plain stand-in for the AMap navigation SDK (no data of its own).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
