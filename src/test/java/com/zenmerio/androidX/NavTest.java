/*
 * Opens NavActivity with start and end coordinates in its intent and records what the AMapNavi
 * engine reports to its listeners and logs. open registers a dynamic proxy as AMapNaviListener and
 * then builds the activity. The proxy appends each callback's name to events, followed by the
 * first argument when that is an Integer. Idling the main looper lets queued callbacks run before
 * tests read events, the AMapNavi logs and the AMapNaviView lifecycle logs.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.ViewGroup;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.zenmerio.androidX.UI.NavActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** NavActivity on the navigation stand-in. */
public class NavTest extends AppTestBase {
    /**
     * An instance list, filled by the proxy listener in callback order.
     */
    private final List<String> events = new ArrayList<>();

    /** Opens the screen with the four extras while a listener records the engine's events, then idles the main looper. */
    private ActivityController<NavActivity> open(double startLat, double startLon, double endLat, double endLon) {
        Application app = RuntimeEnvironment.getApplication();
        AMapNavi.getInstance(app).addAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AMapNaviListener.class}, (p, m, a) -> events.add(m.getName() + (a != null && a[0] instanceof Integer ? a[0] : ""))));
        Intent intent = new Intent(app, NavActivity.class).putExtra("start_lat", startLat).putExtra("start_lon", startLon)
                .putExtra("end_lat", endLat).putExtra("end_lon", endLon);
        ActivityController<NavActivity> controller = Robolectric.buildActivity(NavActivity.class, intent).setup();
        // Idling the main looper lets posted callbacks reach events before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void initLeadsToRideRouteBetweenExtrasAndNavigationBackClosesViewGetsLifecycle() {
        ActivityController<NavActivity> controller = open(39.9042, 116.4074, 39.9163, 116.3972);
        // Route calculation must succeed twice before navigation starts with type 1.
        assertEquals(Arrays.asList("onInitNaviSuccess", "onCalculateRouteSuccess", "onCalculateRouteSuccess", "onStartNavi1"), events);
        float[] meters = new float[1];
        // The expected distance comes from Location.distanceBetween on the same four values, and
        // some AMapNavi log line must end with that float followed by m.
        Location.distanceBetween(39.9042, 116.4074, 39.9163, 116.3972, meters);
        assertTrue(ShadowLog.getLogsForTag("AMapNavi").stream().anyMatch(l -> l.msg.endsWith(": " + meters[0] + " m")));

        ((ViewGroup) controller.get().findViewById(R.id.navi_view)).getChildAt(0).performClick();
        // Clicking the first child of the navigation view must finish the activity.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // The AMapNaviView log must hold exactly these four lifecycle messages, in this order.
        assertEquals(Arrays.asList("onCreate", "onResume", "onPause", "onDestroy"),
                ShadowLog.getLogsForTag("AMapNaviView").stream().map(l -> l.msg).collect(Collectors.toList()));
    }

    @Test
    public void invalidCoordinatesEndInRouteFailureWithoutNavigation() {
        // Latitude 95 lies outside -90 to 90, so the route must fail with -1 and no onStartNavi
        // event may appear.
        open(95, 116.4074, 39.9163, 116.3972).pause().stop().destroy();
        assertTrue(events.contains("onCalculateRouteFailure-1"));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("onStartNavi")));
    }
}
