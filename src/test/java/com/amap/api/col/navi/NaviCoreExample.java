/*
 * Robolectric run that stands in for the navigation core. It feeds location, guidance and stop
 * events to a NaviCoreObserverImpl wired to a printing NaviListener, then sends a route request
 * and waits for the core callback. It then reads the car-hailing sort rule with the authorization
 * flag off and on, reads a config asset, and exercises NaviStore's static setters and its blocking
 * wait for a position. Nothing is asserted; every result is only printed. The authorization flag
 * and the current position are reset before returning, while the other NaviStore values stay set.
 */
package com.amap.api.col.navi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.ae.guide.model.ExitDirectionInfo;
import com.autonavi.ae.guide.model.NaviInfo;
import com.autonavi.ae.guide.model.NaviTravelDistanceInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.route.model.POIInfo;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.model.SortRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

/** Plays the navigation core's part against NaviCoreObserverImpl and NaviStore, printing what happens. */
@RunWith(RobolectricTestRunner.class)
public class NaviCoreExample {
    /**
     * Set by networkCallback and polled by the test thread. It is volatile because the reply may
     * arrive on a thread other than the waiting one.
     */
    private volatile boolean replied;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Anonymous core that only prints and records a network reply; the wait loop below relies
        // on the observer calling it.
        AMapNaviCoreManager core = new AMapNaviCoreManager() {
            @Override
            public void networkCallback(int requestId, int resultCode, byte[] data) {
                // Printing whether the reply came on the main looper shows on which thread the
                // observer delivers it.
                System.out.println("core: reply for request " + requestId + ", code " + resultCode + ", data " + data
                        + ", on main looper " + (Looper.myLooper() == Looper.getMainLooper()));
                replied = true;
            }
        };
        NaviListener navi = new NaviListener() {
            @Override
            public void onLocInfoUpdate(LocInfo locInfo) {
                System.out.println("navi listener: location update");
            }

            @Override
            public void onUpdateNaviInfo(NaviInfo[] naviInfos, NaviTravelDistanceInfo distance) {
                System.out.println("navi listener: navi info x" + naviInfos.length);
            }

            @Override
            public void onNaviStop(int reason) {
                System.out.println("navi listener: navi stopped, reason " + reason);
            }
        };
        // The RouteListener is empty, so only the guidance callbacks of navi print anything.
        NaviCoreObserverImpl observer = new NaviCoreObserverImpl(context, core, new RouteListener() {}, navi);

        // Each call is one core event. If the observer forwards them to navi, the three listener
        // lines print in this order.
        observer.onLocInfoUpdate(new LocInfo());
        observer.onUpdateNaviInfo(new NaviInfo[]{new NaviInfo()}, new ExitDirectionInfo(), new NaviTravelDistanceInfo());
        System.out.println("core: onNaviStop(1)");
        observer.onNaviStop(1);

        System.out.println("core: route request 7 (no map server answers here)");
        // No server is reachable here, so the printed result code and data show how a failed
        // request is reported back.
        observer.onRequestSend(true, 0, 1, 7, "origin=116.4,39.9&destination=116.5,39.8".getBytes(StandardCharsets.UTF_8));
        // Polls for up to 5 s, idling the main looper every 10 ms so that replies posted there can
        // run. If no reply arrives, the run moves on without failing.
        for (long end = System.currentTimeMillis() + 5000; !replied && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The flag is static, so each value set here lasts until it is changed again.
        NaviAuthState.onlineCarHailingAuthorized = false;
        // The sort rule is asked for a pickup trip; this first query shows the result while car
        // hailing is unauthorized.
        observer.setOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
        print("sort rule, car hailing not authorized", observer.onUpdateOnlineCarHailingPathSortRule());
        NaviAuthState.onlineCarHailingAuthorized = true;
        ReflectionHelpers.setField(observer, "sortRuleWeights", "0.4,0.3,0.2,0.1"); // as a route reply would set them
        print("sort rule, authorized", observer.onUpdateOnlineCarHailingPathSortRule());
        // Restored so the static flag does not carry over into other tests.
        NaviAuthState.onlineCarHailingAuthorized = false;

        // 34 is passed through as the asset type. A null result prints as null instead of being
        // decoded.
        byte[] config = observer.readRescourceAssetsFile(34);
        // trim drops surrounding whitespace, such as a trailing newline, before printing.
        System.out.println("config asset type 34: " + (config == null ? null : new String(config, StandardCharsets.UTF_8).trim()));

        NaviStore.setStartPois(new POIInfo[]{new POIInfo()});
        NaviStore.setEndPois(new POIInfo[]{new POIInfo()});
        NaviStore.setNaviMode(2);
        NaviStore.setLocationBearingSpeed(90f, 12.5);
        System.out.println("store: hasPois " + NaviStore.hasPois() + ", mode " + NaviStore.getNaviMode()
                + ", bearing " + NaviStore.getLocationBearing() + ", speed " + NaviStore.getLocationSpeed());
        // Clears any earlier position, so the wait below depends only on the helper thread.
        NaviStore.setCurrentLatLng(null);
        // Sets a position after about 300 ms from another thread; waitForLatLng should be woken by
        // this.
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            NaviStore.setCurrentLatLng(new NaviLatLng(39.9, 116.4));
        }).start();
        long start = System.currentTimeMillis();
        NaviLatLng p = NaviStore.waitForLatLng();
        // The printed wait should be close to 300 ms if waitForLatLng blocks until a position is
        // set.
        System.out.println("store: waited " + (System.currentTimeMillis() - start) + " ms for " + p.getLatitude() + "," + p.getLongitude());
        // Cleared again so the static position does not leak into later tests.
        NaviStore.setCurrentLatLng(null);
    }

    /**
     * Prints the public fields of the SortRule: the valid flag and the four weights.
     */
    private static void print(String what, SortRule r) {
        System.out.println(what + ": valid " + r.isValid + ", weights time " + r.timeWeight + " distance " + r.distanceWeight
                + " toll " + r.tollWeight + " light " + r.lightWeight);
    }
}
