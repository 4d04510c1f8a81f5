package com.zenmerio.androidX.Untils;

/**
 * The app logs through android.util.Log, which needs no setup; init is kept for MyApp's call.
 */
public class LogUtils {
    /**
     * Does nothing; kept only so callers still compile.
     */
    public static void init() {
    }
}
