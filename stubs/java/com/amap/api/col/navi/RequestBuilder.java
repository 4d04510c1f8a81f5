// Plain stand-in for the AMap navigation SDK: route requests get no response (no map server here); bodies are not encoded.
package com.amap.api.col.navi;

import android.content.Context;

public final class RequestBuilder {
    public static byte[] encodeRequest(String version, byte[] data) {
        return data;
    }

    public static NetResponse requestRoute(Context context, String url, int requestType, byte[] body) {
        return HttpExecutor.execute(true, new HttpRequest(context, url, body, null));
    }
}
