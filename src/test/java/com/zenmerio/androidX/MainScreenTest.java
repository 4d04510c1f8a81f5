/*
 * Drives MainActivity under Robolectric after logging in with a test mobile, and checks what the
 * home tab, the online state and the identity branch show. prepare clears the static city and the
 * shared sent list, then adds an EasyHttp interceptor that records each request as its encoded
 * path, a space and its body; sentLike matches those entries against a regex. open grants the
 * location permissions and returns a controller on which tests call setup. home, text and shown
 * then search the fragment manager for a fragment by its type.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.UI.fragment.HomeFragment;
import com.zenmerio.androidX.UI.fragment.MyFragment;
import com.zenmerio.androidX.UI.fragment.OrderFragment;
import com.zenmerio.androidX.UI.user.IdentityAuthActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.Buffer;

/** The main screen with its tabs, online state, skill details and identity branch. */
public class MainScreenTest extends AppTestBase {
    /** Requests the app sent, as "path body". */
    static final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void reset() {
        // Runs before each test, so every test starts with an empty request log and no city left
        // by an earlier test.
        prepare();
    }

    /** ParamManager's fields are static, so the city of an earlier test is cleared. */
    static void prepare() {
        ParamManager.getInstance().setCity(null);
        sent.clear();
        EasyHttp.getInstance().addInterceptor(chain -> {
            // The body is copied into a Buffer so it can be read as UTF-8, while proceed still
            // sends the original request.
            Buffer b = new Buffer();
            chain.request().body().writeTo(b);
            sent.add(chain.request().url().encodedPath() + " " + b.readUtf8());
            return chain.proceed(chain.request());
        });
    }

    static boolean sentLike(String regex) {
        // String.matches needs the whole entry to match, so patterns start with the path and end
        // with .* to cover the rest of the body.
        return sent.stream().anyMatch(s -> s.matches(regex));
    }

    static ActivityController<MainActivity> open(String mobile) {
        loginAs(mobile);
        // Background location is granted here too; locationWhileInUseAloneStartsLocation covers
        // the case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The activity is not created yet, so callers can drive its lifecycle, as the first test
        // does with setup and later pause, stop and destroy.
        return Robolectric.buildActivity(MainActivity.class);
    }

    static void locate(MainActivity a, String city) {
        // Hands a fix straight to the activity's location callback; the coordinates are fixed and
        // only the city varies.
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(39.94);
        l.setLongitude(116.417);
        l.setCity(city);
        a.onLocationChanged(l);
    }

    static HomeFragment home(MainActivity a) {
        // Returns the first attached HomeFragment, or null when there is none, which makes text
        // fail with a NullPointerException.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        return null;
    }

    static String text(MainActivity a, int id) {
        return ((TextView) home(a).getView().findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity a, Class<?> type) {
        // Stops at the first fragment of the type, so that fragment's visibility alone decides; a
        // type that is not attached counts as hidden.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.isVisible();
        return false;
    }

    @Test
    public void opensOnlineSwitchesTabsAndPostsOnlineTimeOnClose() {
        ActivityController<MainActivity> c = open("13800000001").setup();
        MainActivity a = c.get();
        // mLocationClient is read by reflection through get, so renaming that field fails here
        // with an AssertionError.
        assertNotNull(get(a, "mLocationClient"));
        // The toast, audit state 0 and the home status text all arrive asynchronously, so the wait
        // lasts until all three hold at once.
        assertTrue(idleUntil(() -> ShadowToast.showedToast("上线成功") && ParamManager.getInstance().getAuditState() == 0
                && "信息审核中".equals(text(a, R.id.tv_mission_state))));
        // The online update body must carry onlineStatus 0.
        assertTrue(sentLike("/employer/order/updateOnlineState .*\"onlineStatus\":0.*"));
        assertEquals("张审核", ParamManager.getInstance().getUsername());
        assertEquals(1, ParamManager.getInstance().getRepair_type());
        TabLayout tabs = a.findViewById(R.id.tb_main);
        // Each tab switch waits until the chosen fragment is visible and the one shown before it
        // is hidden.
        tabs.getTabAt(1).select();
        assertTrue(idleUntil(() -> shown(a, OrderFragment.class) && !shown(a, HomeFragment.class)));
        tabs.getTabAt(2).select();
        assertTrue(idleUntil(() -> shown(a, MyFragment.class) && !shown(a, OrderFragment.class)));
        tabs.getTabAt(0).select();
        assertTrue(idleUntil(() -> shown(a, HomeFragment.class) && !shown(a, MyFragment.class)));
        // Taking the activity down must post the online time with an endDate and show the 下线成功
        // toast.
        c.pause().stop().destroy();
        assertTrue(idleUntil(() -> ShadowToast.showedToast("下线成功")));
        assertTrue(sentLike("/employer/order/getUserOnlineTime .*endDate.*"));
    }

    @Test
    public void locationWhileInUseAloneStartsLocation() {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION); // background location is not granted from Android 11's dialog
        // With only the two foreground permissions granted, the location client must still be
        // created.
        assertNotNull(get(Robolectric.buildActivity(MainActivity.class).setup().get(), "mLocationClient"));
    }

    static Object get(Object o, String field) {
        try {
            // getDeclaredField looks only at the object's own class, so a field inherited from a
            // superclass is not found.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an AssertionError, so the test fails instead of
            // erroring.
            throw new AssertionError(e);
        }
    }

    @Test
    public void checkStatusSetsPlaceholderOrOpensIdentityScreen() {
        // Each case is mobile, expected status text and expected audit state; for example,
        // 13800000003 must show 审核失败 with audit state 2.
        String[][] cases = {{"13800000002", "暂无订单", "1"}, {"13800000003", "审核失败", "2"}};
        for (String[] c : cases) {
            MainActivity a = open(c[0]).setup().get();
            assertTrue(c[1], idleUntil(() -> c[1].equals(text(a, R.id.tv_mission_state))
                    && ParamManager.getInstance().getAuditState() == Integer.parseInt(c[2])));
        }
        // Both mobiles must start IdentityAuthActivity; only the one ending in 5 also finishes
        // MainActivity, while 13800000000 leaves it running.
        for (String mobile : new String[]{"13800000005", "13800000000"}) {
            MainActivity a = open(mobile).setup().get();
            assertTrue(mobile, idleUntil(() -> {
                Intent i = shadowOf(a).peekNextStartedActivity();
                return i != null && i.getComponent().getClassName().equals(IdentityAuthActivity.class.getName());
            }));
            assertEquals(mobile.endsWith("5"), a.isFinishing());
        }
    }
}
