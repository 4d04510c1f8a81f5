// Replacement for EasyHttp's class proxy, written for this project's calls: subclassed anonymously
// so that its first type argument names the result class; the given type is the data's.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallClazzProxy<T extends ApiResult<R>, R> {
    private final Type type;

    public CallClazzProxy(Type type) {
        this.type = type;
    }

    public Type getDataType() { return type; }

    public Type getResultType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
