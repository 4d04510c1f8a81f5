// Replacement for the EasyHttp library's entry point, written for this project's calls (on OkHttp 3).
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class EasyHttp {
    private static EasyHttp instance;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private String baseUrl = "";
    private String tag;
    private int retryCount;

    public static void init(Application app) {
        instance = new EasyHttp();
    }

    public static EasyHttp getInstance() {
        return instance;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    /** Requests and failures are logged under tag. */
    public EasyHttp debug(String tag, boolean printException) {
        this.tag = tag;
        return this;
    }

    public EasyHttp setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public EasyHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /** Only NO_CACHE exists: nothing is cached. */
    public EasyHttp setCacheMode(CacheMode mode) {
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }

    public String getBaseUrl() { return baseUrl; }

    public String getTag() { return tag; }

    public int getRetryCount() { return retryCount; }

    public HttpHeaders getCommonHeaders() { return commonHeaders; }

    /** Clients built from the one builder share its connection pool and dispatcher. */
    public OkHttpClient getOkHttpClient() { return builder.build(); }
}
