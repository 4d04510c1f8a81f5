/*
 * Tests NaviStore, a static store for route POIs, navigation mode, bearing, speed and the current
 * position. Because the state is static and shared across tests, tearDown clears the position and
 * the start and via POIs. The position tests cover the blocking waitForLatLng with its roughly
 * five-second limit, and the fallback from an unusable stored position to the device's last known
 * GPS fix.
 */
package com.amap.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.ae.route.model.POIInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NaviStoreTest {
    @After
    public void tearDown() {
        NaviStore.setCurrentLatLng(null);
        NaviStore.setStartPois(new POIInfo[0]);
        NaviStore.setViaPois(new POIInfo[0]);
    }

    @Test
    public void keepsPoisModeBearingAndSpeed() {
        POIInfo[] start = {new POIInfo()};
        POIInfo[] end = {new POIInfo()};
        NaviStore.setStartPois(start);
        NaviStore.setEndPois(new POIInfo[0]);
        // An empty end array counts as no end, even with a start set.
        assertFalse(NaviStore.hasPois());  // no end yet
        NaviStore.setEndPois(end);
        assertTrue(NaviStore.hasPois());   // via points are optional
        // assertSame shows the arrays are held by reference, so later changes to them show through
        // the store.
        assertSame(start, NaviStore.getStartPois());
        assertSame(end, NaviStore.getEndPois());
        NaviStore.setNaviMode(2);
        NaviStore.setLocationBearingSpeed(90f, 12.5);
        assertEquals(2, NaviStore.getNaviMode());
        assertEquals(90f, NaviStore.getLocationBearing(), 0f);
        assertEquals(12.5, NaviStore.getLocationSpeed(), 0);
    }

    @Test
    public void waitForLatLngReturnsAtOnceTimesOutOrWakesUp() {
        NaviLatLng here = new NaviLatLng(39.9, 116.4);
        NaviStore.setCurrentLatLng(here);
        long t = System.currentTimeMillis();
        // With a position already stored, the wait returns it without blocking; under 100 ms is
        // allowed.
        assertSame(here, NaviStore.waitForLatLng());
        assertTrue(System.currentTimeMillis() - t < 100);

        NaviStore.setCurrentLatLng(null);
        t = System.currentTimeMillis();
        assertNull(NaviStore.waitForLatLng());
        long waited = System.currentTimeMillis() - t;
        // With no position, the wait gives up and returns null after about five seconds; the 4.9
        // to 6 s window allows for timer slack.
        assertTrue(waited >= 4900 && waited < 6000);

        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            // Setting the position from another thread is expected to wake the waiting caller. The
            // bound of 2000 ms against a 300 ms delay shows it does not sit out the full timeout.
            NaviStore.setCurrentLatLng(here);
        }).start();
        t = System.currentTimeMillis();
        assertSame(here, NaviStore.waitForLatLng());
        assertTrue(System.currentTimeMillis() - t < 2000);
    }

    @Test
    public void currentLatLngFallsBackToDeviceLastKnownLocation() {
        Application app = RuntimeEnvironment.getApplication();
        NaviLatLng here = new NaviLatLng(39.9, 116.4);
        NaviStore.setCurrentLatLng(here);
        assertSame(here, NaviStore.getCurrentLatLng(app));

        NaviStore.setCurrentLatLng(new NaviLatLng(0, 0));  // invalid
        // A stored (0, 0) counts as no position. With no device fix either, the result is null.
        assertNull(NaviStore.getCurrentLatLng(app));       // and the device knows nothing yet

        // The fallback only reads the device's last known location once fine-location permission
        // is granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The result is built from the GPS fix's latitude and longitude, replacing the invalid
        // stored value.
        NaviLatLng device = NaviStore.getCurrentLatLng(app);
        assertEquals(31.2, device.getLatitude(), 0);
        assertEquals(121.5, device.getLongitude(), 0);
    }
}
