// Plain stand-in for the AMap navigation SDK (no data of its own).
package com.autonavi.ae.guide.model;

public class NaviInfo {
}
