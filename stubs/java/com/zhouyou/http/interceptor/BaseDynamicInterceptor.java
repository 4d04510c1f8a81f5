// Replacement for EasyHttp's dynamic-parameter interceptor, written for this project's calls: the
// entries dynamic(...) returns are set as request headers (same name replaced), body left as it is.
package com.zhouyou.http.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseDynamicInterceptor<R> implements Interceptor {

    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap);

    @Override public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Empty map; EasyHttp passes the request's parameters.
        for (Map.Entry<String, String> e : dynamic(new TreeMap<String, String>()).entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return chain.proceed(builder.build());
    }
}
