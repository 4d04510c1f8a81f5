/*
 * Adds the signed body and headers to a POST request and wraps responses in MyApiResult.
 * commonUpJson sends the map from ComParamContact.sortByMap twice: flattened into a "params"
 * header and serialised as the JSON body, with the token in its own header. The three execute
 * overrides wrap the caller's type or callback so that responses are parsed as MyApiResult.
 */
package com.zenmerio.androidX.http;

import com.zenmerio.androidX.other.TokenManager;
import com.google.gson.Gson;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CustomPostRequest extends PostRequest {
    public CustomPostRequest(String url) {
        super(url);
    }
    public PostRequest commonUpJson(Map<String, Object> paramsTemp) {
        Map paramss = paramsTemp;
        if (paramss == null){
            paramss = new HashMap<String, Object>();
        }
        // sortByMap adds timestamp, randomId, token and sign, so the header and body carry the
        // same signed fields.
        Map params= ComParamContact.sortByMap(paramss);

        HttpHeaders httpHeaders = new HttpHeaders();
        String params_sign="";
        // Each entry becomes "key:value," in map iteration order, so {a=1, b=2} yields "a:1,b:2,"
        // with a trailing comma.
        for (Object key : params.keySet()) {
            params_sign=params_sign+key+":"+params.get(key)+",";
        }

        httpHeaders.put("params",params_sign);
        httpHeaders.put("token", TokenManager.getInstance().getToken());

        headers(httpHeaders);
        return super.upJson(new Gson().toJson(params));
    }



    @Override public <T> Observable<T> execute(Type type) {
        // The empty braces make an anonymous subclass whose generic superclass keeps
        // MyApiResult<T> visible at run time for parsing.
        return super.execute(new CallClazzProxy<MyApiResult<T>, T>(type) {});
    }

    @Override public <T> Observable<T> execute(Class<T> clazz) {
        return super.execute(new CallClazzProxy<MyApiResult<T>, T>(clazz) {});
    }

    @Override public <T> Disposable execute(CallBack<T> callBack) {
        return super.execute(new CallBackProxy<MyApiResult<T>, T>(callBack) {});
    }
}
