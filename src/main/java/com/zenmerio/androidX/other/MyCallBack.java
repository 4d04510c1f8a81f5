package com.zenmerio.androidX.other;

import android.content.Context;

import com.zhouyou.http.callback.SimpleCallBack;

/**
 * A SimpleCallBack created by a screen; the screen's context is taken but not needed here.
 */
public abstract class MyCallBack<T> extends SimpleCallBack<T> {
    /**
     * context is ignored; subclasses still implement the SimpleCallBack methods.
     */
    public MyCallBack(Context context) {
    }
}
