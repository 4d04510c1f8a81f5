// Plain stand-in for the AMap navigation SDK: an HTTP request to a map server (never sent from here, so nothing is kept).
package com.amap.api.col.navi;

public abstract class NetRequest {
    public void setConnectionTimeout(int millis) {
    }

    public void setSoTimeout(int millis) {
    }
}
