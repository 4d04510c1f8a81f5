// Plain stand-in for the AMap navigation SDK (no data of its own).
package com.autonavi.amap.navicore.model;

public class CoreNaviCongestionInfo {
}
