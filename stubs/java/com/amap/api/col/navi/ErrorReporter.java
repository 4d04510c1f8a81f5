// Plain stand-in for the AMap navigation SDK: logs an error locally instead of reporting it.
package com.amap.api.col.navi;

import android.util.Log;

public final class ErrorReporter {
    public static void logException(Throwable t, String className, String method) {
        Log.e("ErrorReporter", className + "." + method, t);
    }
}
