/*
 * Drives MainActivity's home order list against the stub server as a logged-in user with a
 * location fix delivered by hand. openHome waits until order rows are on screen, and the helpers
 * read rows, follow the next started activity and feed a child screen's result back into the
 * paused main screen. The tests cover taking orders, including a list reload held mid-request by
 * an HTTP interceptor, opening navigation for an order, and picking a city from the header.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.UI.AddressActivity;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.UI.NavActivity;
import com.zenmerio.androidX.UI.home.OrderDetailsActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Taking an order, navigating to one and picking the city, from the home list in 北京市. */
@Config(qualifiers = "w360dp-h2000dp")
public class HomeOrderTest extends AppTestBase {
    /**
     * Order addresses as the stub server returns them, compared with the row texts.
     */
    static final String A1 = "北京市东城区王府井大街1号", A2 = "北京市海淀区中关村大街27号", A3 = "北京市朝阳区光华路9号";
    ActivityController<MainActivity> c;
    MainActivity main;

    @Before
    public void openHome() {
        // Clears any city left by an earlier test, so the header and list follow the location fix
        // below.
        ParamManager.getInstance().setCity(null);
        loginAs("13800000002");
        // All location permissions are granted up front, so the home tab can ask for a location
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        long t = System.currentTimeMillis() + 1000; // the location comes after the home tab asked for it
        idleUntil(() -> System.currentTimeMillis() > t);
        // The fix is handed straight to the activity's listener, and its city is what the list is
        // filtered by. The wait then lasts until the first address row is on screen.
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(39.95);
        l.setLongitude(116.40);
        l.setCity("北京市");
        main.onLocationChanged(l);
        assertTrue(idleUntil(() -> !texts(main, R.id.tv_myOrder_address).isEmpty()));
    }

    static List<String> texts(Activity a, int id) {
        // Idles first so posted adapter updates are applied. Only children attached to the
        // RecyclerView are read, which is why the tall screen qualifier is used.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> r = new ArrayList<>();
        for (View v : rows(a)) if (v.findViewById(id) != null) r.add(((TextView) v.findViewById(id)).getText().toString());
        return r;
    }

    static List<View> rows(Activity a) {
        // The home list or the address picker's list, chosen by the activity's type.
        RecyclerView rv = a.findViewById(a instanceof MainActivity ? R.id.rv_home : R.id.rv_address);
        List<View> r = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) r.add(rv.getChildAt(i));
        return r;
    }

    static View row(Activity a, int id, String text) {
        // Returns the first row whose text under the given id matches exactly, and fails the test
        // if none does.
        for (View v : rows(a)) if (v.findViewById(id) != null && ((TextView) v.findViewById(id)).getText().toString().equals(text)) return v;
        throw new AssertionError("no row " + text);
    }

    /** The next screen the main screen opened of this type (skipping e.g. the GPS settings). */
    Intent next(Class<?> type) {
        // Each intent checked is consumed, so the skipped ones are gone for later calls.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError("not opened: " + type);
    }

    /** Opens the screen, lets act() finish it with a result, and hands that back to the main screen. */
    void result(Intent open, Class<? extends Activity> type, Consumer<Activity> act) {
        Activity a = Robolectric.buildActivity(type, open).setup().get();
        act.accept(a);
        // The child screen must finish itself within idleUntil's limit, or the assertion fails.
        assertTrue(idleUntil(a::isFinishing));
        // Pauses the main screen before delivering the result, as the platform delivers results
        // before onResume. The caller's later c.resume() then runs onResume after the result.
        c.pause();
        shadowOf(main).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    void take(int row) {
        rows(main).get(row).findViewById(R.id.btn_rob_mission).performClick();
        Intent open = next(OrderDetailsActivity.class);
        // The details screen gets the tapped row's index as "position", which the main screen uses
        // to find the row when the result comes back.
        assertEquals(row, open.getIntExtra("position", -1));
        result(open, OrderDetailsActivity.class, d -> d.findViewById(R.id.btn_take_order).performClick());
    }

    /** Order count on the home header; it grows once the server has handed an order to this user. */
    boolean count(String n) {
        // Compares the exact header text, so "5" does not match "15".
        return n.equals(((TextView) main.findViewById(R.id.tv_home_orderCount)).getText().toString());
    }

    @Test
    public void takingOrdersRemovesTheirRowsAndShowsTheLastLoadedList() throws InterruptedException {
        // Taking row 1 drops that row as soon as the result is delivered, before the screen
        // resumes or reloads.
        assertEquals(Arrays.asList(A2, A1, A3), texts(main, R.id.tv_myOrder_address));
        take(1);
        assertEquals(Arrays.asList(A2, A3), texts(main, R.id.tv_myOrder_address));
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        // Blocks the first order-list request on its network thread until release. held is then at
        // zero, so later requests pass straight through.
        EasyHttp.getInstance().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("hallOrderList") && held.getCount() > 0) {
                held.countDown();
                try { release.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new IOException(e); }
            }
            return chain.proceed(chain.request());
        });
        // Resuming starts the reload that the interceptor holds.
        c.resume();
        assertTrue(held.await(10, TimeUnit.SECONDS));
        // the list is laid out (a scroll, say) while the reload after the return is under way
        main.findViewById(R.id.rv_home).requestLayout();
        // While the reload hangs, the rows shown must still be the list from after the take, not a
        // stale or empty one.
        assertEquals(Arrays.asList(A2, A3), texts(main, R.id.tv_myOrder_address));
        release.countDown();
        // Once the held request goes through, the header count reaches 5, showing that the server
        // assigned the order.
        assertTrue(idleUntil(() -> count("5")));
        take(0);
        assertEquals(Arrays.asList(A3), texts(main, R.id.tv_myOrder_address));
        c.resume();
        assertTrue(idleUntil(() -> count("6")));
        // After the second take and reload, the count becomes 6 and the list still holds only A3.
        assertEquals(Arrays.asList(A3), texts(main, R.id.tv_myOrder_address));
    }

    @Test
    public void addressOpensNavigationFromHereToTheOrder() {
        row(main, R.id.tv_myOrder_address, A3).findViewById(R.id.ll_order_address).performClick();
        Intent nav = next(NavActivity.class);
        // The start is the fix delivered in openHome, and the end is the order's coordinates from
        // the server. 1e-9 allows only double rounding.
        assertEquals(39.95, nav.getDoubleExtra("start_lat", 0), 1e-9);
        assertEquals(116.40, nav.getDoubleExtra("start_lon", 0), 1e-9);
        assertEquals(39.92, nav.getDoubleExtra("end_lat", 0), 1e-9);
        assertEquals(116.46, nav.getDoubleExtra("end_lon", 0), 1e-9);
    }

    @Test
    public void cityHeaderOpensPickerAndShowsPickedCity() {
        main.findViewById(R.id.ll_head_check_address).performClick();
        result(next(AddressActivity.class), AddressActivity.class,
                a -> row(a, R.id.tv_address_content, "成都市").performClick());
        // Applies the UI update the result posted before reading the header.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成都市", ((TextView) main.findViewById(R.id.tv_head_city_name)).getText().toString());
    }
}
