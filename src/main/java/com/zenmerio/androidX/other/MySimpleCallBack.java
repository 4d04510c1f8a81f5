/*
 * Callback for a request: onSuccess receives the reply text, onError a message.
 */
package com.zenmerio.androidX.other;

public interface MySimpleCallBack {
    void onSuccess(String data);

    void onError(String msg);
}
