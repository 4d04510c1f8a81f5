// Plain stand-in for the Tencent MTA statistics config: only keeps the debug switch.
package com.tencent.stat;

public class StatConfig {
    static boolean debug;

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }
}
