// Plain stand-in for the AMap navigation SDK: the device's newest last known location from LocationManager.
package com.amap.api.col.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.autonavi.amap.mapcore.Inner_3dMap_location;

public final class LocationProvider {
    private LocationManager locationManager;

    public LocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Inner_3dMap_location getLastKnownLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                newest = l;
            }
        }
        return newest == null ? null : new Inner_3dMap_location(newest);
    }

    public void destroy() {
        locationManager = null;
    }
}
