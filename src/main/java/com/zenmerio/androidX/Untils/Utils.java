package com.zenmerio.androidX.Untils;

import android.content.Context;

/**
 * Keeps the application context for the helpers that need one.
 */
public class Utils {
    private static Context context;

    /**
     * Kept for the process lifetime, so pass the application context.
     */
    public static void init(Context context) {
        Utils.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
