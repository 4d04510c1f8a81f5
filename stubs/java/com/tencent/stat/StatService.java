// Plain stand-in for the Tencent MTA statistics service: logs the screens shown (Log.i), sends nothing.
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class StatService {

    public static void registerActivityLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) {
                if (StatConfig.debug) Log.i("StatService", "page shown: " + a.getClass().getName());
            }

            @Override public void onActivityCreated(Activity a, Bundle b) { }

            @Override public void onActivityStarted(Activity a) { }

            @Override public void onActivityPaused(Activity a) { }

            @Override public void onActivityStopped(Activity a) { }

            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

            @Override public void onActivityDestroyed(Activity a) { }
        });
    }
}
