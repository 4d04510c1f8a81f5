/*
 * Holds shared navigation state in static fields: start, end and via POIs, navigation mode, the
 * last bearing and speed, and the current position. getCurrentLatLng falls back to the device's
 * last known location when no usable position is stored. waitForLatLng blocks for up to five
 * seconds until setCurrentLatLng supplies a position and counts down a CountDownLatch.
 */
package com.amap.api.col.navi;

import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.ae.route.model.POIInfo;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class NaviStore {
    /**
     * The arrays start empty, so hasPois stays false until both start and end are set to non-empty
     * arrays.
     */
    private static POIInfo[] startPois = new POIInfo[0];
    private static POIInfo[] endPois = new POIInfo[0];
    private static POIInfo[] viaPois = new POIInfo[0];
    private static int naviMode;
    /**
     * Volatile, so a position set on one thread is seen by a thread in waitForLatLng.
     */
    private static volatile NaviLatLng currentLatLng;
    private static float locationBearing;
    private static double locationSpeed;
    /**
     * Non-null only while waitForLatLng is waiting; setCurrentLatLng counts it down.
     */
    private static volatile CountDownLatch locationLatch;

    /**
     * The setters accept null, so both null and length checks are needed; via POIs are not
     * required.
     */
    public static boolean hasPois() {
        return startPois != null && endPois != null && endPois.length > 0 && startPois.length > 0;
    }

    public static void setLocationBearingSpeed(float bearing,double speed) {
        locationBearing = bearing;
        locationSpeed = speed;
    }

    public static float getLocationBearing() {
        return locationBearing;
    }
    public static double getLocationSpeed() {
        return locationSpeed;
    }

    public static POIInfo[] getStartPois() {
        return startPois;
    }

    public static void setStartPois(POIInfo[] pois) {
        startPois = pois;
    }

    public static POIInfo[] getEndPois() {
        return endPois;
    }

    public static void setEndPois(POIInfo[] pois) {
        endPois = pois;
    }

    public static POIInfo[] getViaPois() {
        return viaPois;
    }

    public static void setViaPois(POIInfo[] pois) {
        viaPois = pois;
    }

    public static int getNaviMode() {
        return naviMode;
    }

    public static void setNaviMode(int mode) {
        naviMode = mode;
    }

    /**
     * 获取当前位置，无效时通过设备定位获取
     */
    public static NaviLatLng getCurrentLatLng(Context context) {
        // A latitude or longitude below 1 counts as unset; for example, (0, 0) or (0.5, 120)
        // triggers the device lookup.
        if (currentLatLng == null ||currentLatLng.getLatitude() <1 || currentLatLng.getLongitude() <1) {
            return locateByDevice(context);
        }
        return currentLatLng;
    }

    /**
     * 等待定位结果，最多等待5秒
     */
    public static NaviLatLng waitForLatLng() {
        // Returns at once when a position is already stored.
        if (currentLatLng == null) {
            try {
                locationLatch = new CountDownLatch(1);
                // a position set before the latch existed has nobody to count it down
                if (currentLatLng == null) locationLatch.await(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            } finally {
                // Cleared so that later setCurrentLatLng calls find no latch. After a five-second
                // timeout the method can still return null.
                locationLatch = null;
            }
        }
        return currentLatLng;
    }

    public static void setCurrentLatLng(NaviLatLng latLng) {
        NaviStore.currentLatLng = latLng;
        // Setting null clears the position without waking a waiter.
        if (latLng != null) {
            CountDownLatch latch = locationLatch;
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    /**
     * Reads the last known location from a temporary provider, which is destroyed in finally.
     * Non-positive coordinates, a missing fix or any error give null.
     */
    private static NaviLatLng locateByDevice(Context context) {
        LocationProvider provider = null;
        try {
            provider = new LocationProvider(context);
            Inner_3dMap_location last = provider.getLastKnownLocation();
            if (last != null && last.getLatitude() > 0 && last.getLongitude() > 0) {
                return new NaviLatLng(last.getLatitude(), last.getLongitude());
            }
            return null;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (provider != null) provider.destroy();
        }
    }
}
