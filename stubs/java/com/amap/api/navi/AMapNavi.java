// Plain stand-in for the AMap navigation SDK: an engine that reports init, checks and measures a ride route, and starts navigation.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    private static final String TAG = "AMapNavi";
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int routeId;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(listener::onInitNaviSuccess);
    }

    /**
     * Unlike the SDK, which asks its server for a real ride route, this stub only measures the
     * straight-line distance and reports success for any in-range coordinates, with no route data
     * in the result.
     */
    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        boolean valid = isValid(from) && isValid(to);
        if (valid) {
            float[] meters = new float[1];
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), meters);
            int[] ids = {++routeId};
            Log.i(TAG, "ride route " + ids[0] + ": " + meters[0] + " m");
            report(l -> {
                l.onCalculateRouteSuccess(new AMapCalcRouteResult());
                l.onCalculateRouteSuccess(ids);
            });
        } else {
            Log.i(TAG, "ride route failed: invalid coordinates");
            report(l -> {
                l.onCalculateRouteFailure(new AMapCalcRouteResult());
                l.onCalculateRouteFailure(-1); // -1: no route between these points
            });
        }
        return valid;
    }

    /**
     * Only onStartNavi is reported; no guidance, location or arrival events follow, unlike the
     * SDK.
     */
    public boolean startNavi(int type) {
        Log.i(TAG, "startNavi " + type);
        report(l -> l.onStartNavi(type));
        return true;
    }

    public void stopNavi() {
        Log.i(TAG, "stopNavi");
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    private static boolean isValid(NaviLatLng p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    private void report(Consumer<AMapNaviListener> event) {
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                event.accept(l);
            }
        });
    }
}
