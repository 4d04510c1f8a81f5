// Replacement for EasyHttp's request callback, written for this project's calls.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Lacks the onStart and onCompleted that EasyHttp's CallBack declares.
 */
public abstract class CallBack<T> {
    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
