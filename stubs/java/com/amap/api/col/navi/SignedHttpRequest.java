// Plain stand-in for the AMap navigation SDK: an HTTP request carrying signed query parameters (never sent from here).
package com.amap.api.col.navi;

import android.content.Context;

import java.util.Map;

public class SignedHttpRequest extends NetRequest {
    public SignedHttpRequest(Context context, String url, byte[] body, Map<String, String> headers, Map<String, String> params) {
    }
}
