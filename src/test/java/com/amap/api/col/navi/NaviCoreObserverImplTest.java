/*
 * Tests that NaviCoreObserverImpl relays core callbacks to a RouteListener and a NaviListener,
 * answers network requests back to the core manager, builds path sort rules and reads config
 * assets. setUp builds the observer around an overridden AMapNaviCoreManager and two listeners
 * that only record what reaches them, so each test asserts on three recorders: events, replies and
 * hailingTypes. The static authorization flag is shared with other tests, which is why tearDown
 * resets it.
 */
package com.amap.api.col.navi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.ExitDirectionInfo;
import com.autonavi.ae.guide.model.NaviInfo;
import com.autonavi.ae.guide.model.NaviTravelDistanceInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.model.SortRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class NaviCoreObserverImplTest {
    /**
     * Listener calls in arrival order, as short tags with their arguments, so one list equality
     * checks both content and order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Result code per request id from networkCallback; the request test compares it whole against
     * an expected map.
     */
    private final Map<Integer, Integer> replies = new ConcurrentHashMap<>();
    /**
     * Every value the observer passes to the core's setOnlineCarHailingType, one entry per call.
     */
    private final List<Integer> hailingTypes = new ArrayList<>();
    private NaviCoreObserverImpl observer;

    @Before
    public void setUp() {
        // The overrides capture what the observer sends back to the core. Every network reply must
        // arrive on the main looper's thread and carry no data, or the assertion fails inside the
        // callback.
        AMapNaviCoreManager core = new AMapNaviCoreManager() {
            @Override
            public void networkCallback(int requestId, int resultCode, byte[] data) {
                assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                assertNull(data);
                replies.put(requestId, resultCode);
            }

            @Override
            public void setOnlineCarHailingType(int type) {
                hailingTypes.add(type);
            }
        };
        NaviListener navi = new NaviListener() {
            @Override
            public void onLocInfoUpdate(LocInfo locInfo) {
                events.add("loc");
            }

            @Override
            public void onUpdateNaviInfo(NaviInfo[] naviInfos, NaviTravelDistanceInfo distance) {
                events.add("naviInfo " + naviInfos.length);
            }

            @Override
            public void onUpdateExitDirection(ExitDirectionInfo info) {
                events.add("exit");
            }

            @Override
            public void onNaviStop(int reason) {
                events.add("stop " + reason);
            }
        };
        RouteListener route = new RouteListener() {
            @Override
            public void onRouteError(CalcRouteInfo info, int errorCode) {
                events.add("routeError " + errorCode);
            }

            @Override
            public void onCurrentRouteUpdate(int routeIndex) {
                events.add("route " + routeIndex);
            }

            @Override
            public void onCurrentRouteChanged() {
                events.add("changed");
            }
        };
        // Route listener before navi listener, matching the constructor's parameter order.
        observer = new NaviCoreObserverImpl(RuntimeEnvironment.getApplication(), core, route, navi);
    }

    @After
    public void tearDown() {
        // The authorization flag is static, so leaving it true would make the sort-rule rules of
        // later tests depend on run order.
        NaviAuthState.onlineCarHailingAuthorized = false;
    }

    @Test
    public void passesCoreEventsToListeners() {
        observer.onLocInfoUpdate(new LocInfo());
        // One call is expected to fan out to two listener methods, navi info first (tag carries
        // the array length, 2) and then the exit direction.
        observer.onUpdateNaviInfo(new NaviInfo[2], new ExitDirectionInfo(), new NaviTravelDistanceInfo());
        // The core's stop reason 3 is expected to reach the listener as 4, not unchanged.
        observer.onNaviStop(3);
        observer.onUpdateCurrentRoute(1, false);
        // A true second argument adds onCurrentRouteChanged after the route update. With false,
        // only the update is reported.
        observer.onUpdateCurrentRoute(2, true);
        assertEquals(Arrays.asList("loc", "naviInfo 2", "exit", "stop 4", "route 1", "route 2", "changed"), events);
        // None of these callbacks is expected to start playback.
        assertFalse(observer.isPlaying());
    }

    @Test
    public void requestsWithoutServerReplyFailWithCode6OnMainLooper() throws Exception {
        byte[] param = "a=1".getBytes(StandardCharsets.UTF_8);
        // The fourth argument is the request id that comes back as the reply key (7, 8, 9). The
        // third distinguishes the request kinds named in the trailing comments.
        observer.onRequestSend(true, 0, 1, 7, param);   // driving route
        observer.onRequestSend(false, 0, 2, 8, param);  // traffic
        observer.onRequestSend(false, 0, 3, 9, param);  // signed tunnel request
        // Replies are posted to the paused main looper, so it is idled repeatedly until all three
        // ids are in or 5 s pass. The 10 ms sleep lets any background work post its reply.
        for (long end = System.currentTimeMillis() + 5000; replies.size() < 3 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every kind of request, signed or not, is expected to fail with the same code 6 when no
        // server answers.
        assertEquals(Map.of(7, 6, 8, 6, 9, 6), replies);
        // Only the route request's failure becomes a listener event. The traffic and tunnel
        // failures add nothing to events.
        observer.onNewRouteError(new CalcRouteInfo());
        assertEquals(Arrays.asList("routeError 2"), events);  // the route request's error: no reply
    }

    @Test
    public void sortRuleNeedsAuthorizationAndCarHailing() {
        // Weights are injected as a comma list in the order time, distance, toll, light, the same
        // order the weights helper reads them back.
        ReflectionHelpers.setField(observer, "sortRuleWeights", "0.4,0.3,0.2,0.1");
        observer.setOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
        // Unauthorized: even with a hailing type set, the rule is invalid and every weight stays
        // 0, and the core is told 0 instead of PICKUP.
        SortRule rule = observer.onUpdateOnlineCarHailingPathSortRule();
        assertFalse(rule.isValid);
        assertArrayEquals(new float[4], weights(rule), 0f);

        NaviAuthState.onlineCarHailingAuthorized = true;
        observer.setOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
        // Authorized with TRANSPORT: the four comma values come back in order as floats, and the
        // core receives TRANSPORT's value.
        rule = observer.onUpdateOnlineCarHailingPathSortRule();
        assertTrue(rule.isValid);
        assertArrayEquals(new float[]{0.4f, 0.3f, 0.2f, 0.1f}, weights(rule), 0f);

        observer.setOnlineCarHailingType(AMapNaviOnlineCarHailingType.NONE);
        assertFalse(observer.onUpdateOnlineCarHailingPathSortRule().isValid);
        // Three set calls, three entries: the unauthorized PICKUP and the NONE type both reach the
        // core as 0.
        assertEquals(Arrays.asList(0, AMapNaviOnlineCarHailingType.TRANSPORT.getValue(), 0), hailingTypes);
    }

    @Test
    public void readsConfigAssetsByType() {
        // Type 34 maps to an asset that exists, and its bytes are returned unchanged.
        assertEquals("default navi config\n", new String(observer.readRescourceAssetsFile(34), StandardCharsets.UTF_8));
        assertNull(observer.readRescourceAssetsFile(64));  // navi/road_config.bin: not shipped
        // Both a mapped but absent file and an unmapped type give null rather than an exception.
        assertNull(observer.readRescourceAssetsFile(99));  // no file for this type
    }

    /**
     * Packs the four weights in a fixed order so whole-array asserts can compare them.
     */
    private static float[] weights(SortRule r) {
        return new float[]{r.timeWeight, r.distanceWeight, r.tollWeight, r.lightWeight};
    }
}
