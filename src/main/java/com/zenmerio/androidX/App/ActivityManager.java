/*
 * Keeps an ordered list of activities: addActivity appends, finish removes the matching entry, and
 * getCurrentActivity returns the last one added. A static instance is shared once init has run,
 * and getinstance throws an Error before that.
 */
package com.zenmerio.androidX.App;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    private List<Activity> activityList = new ArrayList<>();
    static public ActivityManager instance;

    public ActivityManager getinstance() {
        if (instance == null) {
            throw new Error("please init first");
        }
        return instance;
    }

    /**
     * Creates the static instance, which has its own list, and empties the list of the object
     * this is called on.
     */
    public void init() {
        activityList = new ArrayList<>();
        if (instance == null) {
            instance = new ActivityManager();
        }
    }

    public void addActivity(Activity context) {
        WeakReference<Activity> weak = new WeakReference<Activity>(context);
        activityList.add(weak.get());
    }

    public void finish(Activity context) {
        WeakReference<Activity> weak = new WeakReference<Activity>(context);
        activityList.remove(weak.get());
    }

    /**
     * Returns the most recently added activity still listed; on an empty list get(-1) throws
     * IndexOutOfBoundsException.
     */
    public Activity getCurrentActivity() {
        return activityList.get(activityList.size() - 1);
    }
}
