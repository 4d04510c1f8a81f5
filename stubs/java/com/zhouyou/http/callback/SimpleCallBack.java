// Replacement for EasyHttp's simple callback, written for this project's calls.
package com.zhouyou.http.callback;

/**
 * Adds nothing, while EasyHttp's version gives onStart and onCompleted empty bodies.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {
}
