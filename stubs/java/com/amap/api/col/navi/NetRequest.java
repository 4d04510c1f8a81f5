// Plain stand-in for the AMap navigation SDK: an HTTP request to a map server (never sent from here).
package com.amap.api.col.navi;

import android.content.Context;

import java.util.Map;

public abstract class NetRequest {
    final Context context;
    final String url;
    final byte[] body;
    final Map<String, String> headers;
    int connectionTimeout;
    int soTimeout;

    NetRequest(Context context, String url, byte[] body, Map<String, String> headers) {
        this.context = context;
        this.url = url;
        this.body = body;
        this.headers = headers;
    }

    public void setConnectionTimeout(int millis) {
        connectionTimeout = millis;
    }

    public void setSoTimeout(int millis) {
        soTimeout = millis;
    }
}
