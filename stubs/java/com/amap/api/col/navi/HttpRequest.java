// Plain stand-in for the AMap navigation SDK: a plain HTTP request to a map server (never sent from here).
package com.amap.api.col.navi;

import android.content.Context;

import java.util.Map;

public class HttpRequest extends NetRequest {
    public HttpRequest(Context context, String url, byte[] body, Map<String, String> headers) {
    }
}
