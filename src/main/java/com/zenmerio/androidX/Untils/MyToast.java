package com.zenmerio.androidX.Untils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread: off the main thread the toast is posted to the main looper.
 */
public class MyToast {
    /**
     * Must be set by init before any show.
     */
    private static Context context;

    public static void init(Context context) {
        MyToast.context = context;
    }

    public static void show(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Calls show again on the main thread, where the first branch then runs.
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
        }
    }
}
