package com.zenmerio.androidX.Untils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the app, in the context given to Utils.init.
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up on every call, so Utils.init must run before first use.
        return Utils.getContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key never stored.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, String value) {
        // apply writes in the background; a read right after still sees the value.
        sp().edit().putString(key, value).apply();
    }
}
