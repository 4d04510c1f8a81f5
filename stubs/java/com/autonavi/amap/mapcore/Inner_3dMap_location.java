// Plain stand-in for the AMap navigation SDK: a device location.
package com.autonavi.amap.mapcore;

import android.location.Location;

public class Inner_3dMap_location extends Location {
    public Inner_3dMap_location(Location location) {
        super(location);
    }
}
