// Replacement for EasyHttp's POST request, written for this project's calls: POSTs to the base URL
// resolved with the path, with the common and request headers and a JSON or given body, on OkHttp.
package com.zhouyou.http.request;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpHeaders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a POST to the base URL resolved with the path, on OkHttp, wrapped in an RxJava Observable
 * that runs on the io scheduler and delivers on the Android main thread. Each execute overload
 * wraps its argument in an anonymous proxy, whose first type argument names the envelope class
 * read by reflection for Gson parsing. A String data type gets the raw body. A non-zero code
 * becomes an ApiException. Request headers override common ones by name, and null values are
 * dropped.
 */
public class PostRequest {
    private final String path;
    private final HttpHeaders headers = new HttpHeaders();
    private RequestBody body;

    public PostRequest(String path) {
        this.path = path;
    }

    public PostRequest headers(HttpHeaders h) {
        headers.headersMap.putAll(h.headersMap);
        return this;
    }

    public PostRequest upJson(String json) {
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return this;
    }

    public PostRequest requestBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }

    public <T> Observable<T> execute(Type type) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(type) {});
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(clazz) {});
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        return execute(new CallBackProxy<ApiResult<T>, T>(callBack) {});
    }

    public <T> Observable<T> execute(CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        return request(proxy.getResultType(), proxy.getDataType());
    }

    /** Results and errors reach the proxy's callback on the main thread. */
    public <T> Disposable execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        final CallBack<T> callBack = proxy.getCallBack();
        return this.<T>request(proxy.getResultType(), proxy.getDataType()).subscribeWith(new DisposableObserver<T>() {
            @Override public void onNext(T t) { callBack.onSuccess(t); }

            @Override public void onError(Throwable e) { callBack.onError(ApiException.handle(e)); }

            @Override public void onComplete() { }
        });
    }

    /** A String data type gets the whole body; other types are parsed as resultType with that data type. */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> request(final Type resultType, final Type dataType) {
        final EasyHttp http = EasyHttp.getInstance();
        return Observable.fromCallable(() -> call(http))
                .retry(http.getRetryCount())
                .map(s -> {
                    if (dataType == String.class) return (T) s;
                    Type t = TypeToken.getParameterized(((ParameterizedType) resultType).getRawType(), dataType).getType();
                    ApiResult<T> r = new Gson().fromJson(s, t);
                    if (!r.isOk()) throw new ApiException(r.getMsg());
                    return r.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private String call(EasyHttp http) throws Exception {
        HttpUrl url = HttpUrl.get(http.getBaseUrl()).resolve(path);
        Map<String, String> all = new LinkedHashMap<>(http.getCommonHeaders().headersMap);
        all.putAll(headers.headersMap);
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            // values may hold the app's non-ASCII parameters; null ones (no token yet) are left out
            if (e.getValue() != null) hb.addUnsafeNonAscii(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(url).headers(hb.build()).post(body).build();
        if (http.getTag() != null) Log.d(http.getTag(), "POST " + url);
        try (Response response = http.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new ApiException("HTTP " + response.code() + " " + response.message());
            return response.body().string();
        }
    }
}
