// Plain stand-in for the AMap navigation SDK: no map server is reachable from here, so a request gets no response.
package com.amap.api.col.navi;

public final class HttpExecutor {
    public static NetResponse execute(boolean retry, NetRequest request) {
        return null;
    }
}
