/*
 * Drives the orders tab of MainActivity on a 360x760dp screen against a fresh server in each test.
 * It checks the rows of each order type, paging by pull gestures, state changes through confirm
 * dialogs and the screens that rows start. Before each test the server is started and an EasyHttp
 * interceptor logs every request into sent as its encoded path, a space and its body; sentCount
 * counts those entries by regex. open logs in, feeds a location fix, switches to the orders tab
 * and waits for rows. The helpers read rows through RecyclerView view holders by adapter position.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.UI.NavActivity;
import com.zenmerio.androidX.UI.fragment.OrderFragment;
import com.zenmerio.androidX.UI.home.OrderDetailsActivity;
import com.zenmerio.androidX.Untils.DensityUtils;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.Buffer;

/** The orders tab of the main screen (rows per tab, paging, state moves, details and navigation). */
@Config(qualifiers = "w360dp-h760dp")
public class OrderTabTest extends AppTestBase {
    /**
     * The mobile used by most tests; its first tab holds two orders.
     */
    private static final String ME = "13800000002";
    /**
     * The row button, whose text follows the order's state.
     */
    private static final int BTN = R.id.btn_myOrder_check;
    /**
     * A synchronized list; sentCount holds its lock while streaming, because iterating a
     * synchronized list needs the lock.
     */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void freshServerAndLog() throws Exception {
        startServer();
        EasyHttp.getInstance().addInterceptor(chain -> {
            Buffer b = new Buffer();
            chain.request().body().writeTo(b);
            sent.add(chain.request().url().encodedPath() + " " + b.readUtf8());
            return chain.proceed(chain.request());
        });
    }

    @Test
    public void j13TabsShowOrdersOfTheirTypeAndRefreshReloadsFirstPage() {
        OrderFragment f = open(ME);
        // Columns 1 to 5 of the first row are checked: button, money, content, distance and
        // address.
        assertEquals("[我已到达, ￥120, 跳闸检修, 1.1km, 北京市东城区东四十条3号]", row(f, 0).subList(1, 6).toString());
        // The time column depends on the current day, so it is checked only against this pattern.
        assertTrue(row(f, 0).get(0).matches("(今天|明天|\\d\\d-\\d\\d) \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("[我已完成, ￥90, 更换卧室开关, 4.1km]", row(f, 1).subList(1, 5).toString());
        ViewGroup strip = (ViewGroup) tabs(f).getChildAt(0);
        // The third tab in the strip has a left margin of 15dp, converted to pixels for this
        // screen.
        assertEquals(DensityUtils.dp2px(f.getActivity(), 15), ((ViewGroup.MarginLayoutParams) strip.getChildAt(2).getLayoutParams()).leftMargin);
        sent.clear();
        // The upward drag must not request page 2, and the downward drag that follows must refresh
        // page 1 of type 0 and still show two rows.
        drag(f, -300);
        drag(f, 300);
        assertTrue(idleUntil(() -> sentCount("myOrderList.*\"curPage\":1,.*\"type\":0.*") > 0 && count(f) == 2));
        assertEquals(0, sentCount("myOrderList.*\"curPage\":2,.*"));
        // Tab 1 holds one order whose button reads 待支付, and tab 2 one whose button reads 已完成.
        tabs(f).getTabAt(1).view.performClick();
        assertTrue(idleUntil(() -> count(f) == 1 && "待支付".equals(text(f, 0, BTN))));
        tabs(f).getTabAt(2).view.performClick();
        assertTrue(idleUntil(() -> count(f) == 1 && "已完成".equals(text(f, 0, BTN))));
    }

    @Test
    public void fullPageLoadsNextPageUntilShortPageAndOtherStatesShowTheirButton() {
        OrderFragment f = open("13700000010");
        // This mobile's first page is full with 10 rows, so loading more is possible.
        assertEquals(10, count(f));
        RecyclerView rv = f.getView().findViewById(R.id.rv_my_order);
        // Scrolling to the last row and waiting until the list cannot scroll further puts it at
        // its end, where an upward drag loads more.
        rv.scrollToPosition(9);
        idleUntil(() -> !rv.canScrollVertically(1));
        drag(f, -300);
        assertTrue(idleUntil(() -> sentCount("myOrderList.*\"curPage\":2,.*") == 1));
        // page 2 must leave the count at 10, and a second upward drag after the pause must send
        // neither page 2 nor page 3 again.
        pause();
        drag(f, -300);
        pause();
        assertEquals(1, sentCount("myOrderList.*\"curPage\":[23],.*"));
        assertEquals(10, count(f));
        tabs(f).getTabAt(2).view.performClick();
        rv.scrollBy(0, -2000); // the user scrolls before the other tab's rows arrive
        // After the scroll, tab 2 must still show four rows, the last one closed.
        assertTrue(idleUntil(() -> count(f) == 4 && "已关闭".equals(text(f, 3, BTN))));
        assertEquals("已取消 已取消 已支付", text(f, 0, BTN) + " " + text(f, 1, BTN) + " " + text(f, 2, BTN));
        // Returning to tab 0 resets paging, so a load-more at the end requests page 2 again, for
        // two such requests in all.
        tabs(f).getTabAt(0).view.performClick();
        assertTrue(idleUntil(() -> count(f) == 10));
        rv.scrollToPosition(9);
        idleUntil(() -> !rv.canScrollVertically(1));
        drag(f, -300);
        assertTrue(idleUntil(() -> sentCount("myOrderList.*\"curPage\":2,.*") == 2));
    }

    @Test
    public void j14ConfirmMovesOrderCancelSendsNothingRefusalShowsMessage() {
        // Two fragments on separate activities load the same order; stale keeps the older state
        // for the refusal case.
        OrderFragment stale = open(ME), f = open(ME);
        click(f, 0, BTN);
        assertEquals("确认已到达", dialogText());
        // Cancelling closes the dialog and sends nothing, so the single updateOrderState request
        // counted below comes from the confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(f, 0, BTN);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_sure).performClick();
        assertTrue(idleUntil(() -> ShadowToast.showedToast("已到达") && "我已完成".equals(text(f, 0, BTN))));
        assertEquals(1, sentCount("/custom/order/updateOrderState.*"));
        // stale still offers the arrival step, which the server refuses with the 订单状态不能变更 toast.
        click(stale, 0, BTN);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_sure).performClick();
        assertTrue(idleUntil(() -> ShadowToast.showedToast("订单状态不能变更")));
        click(f, 0, BTN);
        assertEquals("确认已完成", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_sure).performClick();
        // Completing the order removes it from this tab, leaving the second order as row 0.
        assertTrue(idleUntil(() -> ShadowToast.showedToast("工作完成") && count(f) == 1 && "更换卧室开关".equals(text(f, 0, R.id.tv_myOrder_repair_type))));
    }

    @Test
    public void j15RowOpensDetailsAndAddressNavigatesFromHereToOrder() {
        OrderFragment f = open(ME);
        holder(f, 0).itemView.performClick();
        Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
        // The row opens the details screen with the order number extra BJ1004.
        assertEquals(OrderDetailsActivity.class.getName() + " BJ1004", i.getComponent().getClassName() + " " + i.getStringExtra("OrderNo"));
        click(f, 0, R.id.tv_myOrder_address);
        i = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(NavActivity.class.getName(), i.getComponent().getClassName());
        // The start is the fix given in open and the end is the order's position.
        assertEquals("39.94 116.417 39.93 116.42", i.getDoubleExtra("start_lat", 0) + " " + i.getDoubleExtra("start_lon", 0)
                + " " + i.getDoubleExtra("end_lat", 0) + " " + i.getDoubleExtra("end_lon", 0));
    }

    /** Opens the main screen as the user at (39.94, 116.417) and switches to the orders tab, waiting for its first page. */
    private static OrderFragment open(String mobile) {
        loginAs(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(39.94);
        l.setLongitude(116.417);
        // The fix fed here becomes the start point of the navigation intent in j15.
        a.onLocationChanged(l);
        ((TabLayout) a.findViewById(R.id.tb_main)).getTabAt(1).view.performClick();
        // Waits until an OrderFragment has rows, then drains the intents started so far so that
        // tests see only the ones they cause.
        idleUntil(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(x -> x instanceof OrderFragment && count((OrderFragment) x) > 0));
        while (shadowOf(a).getNextStartedActivity() != null) { }
        for (Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof OrderFragment) return (OrderFragment) x;
        return null;
    }

    private static TabLayout tabs(OrderFragment f) {
        return f.getView().findViewById(R.id.tb_order);
    }

    private static int count(OrderFragment f) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) f.getView().findViewById(R.id.rv_my_order)).getAdapter();
        // A list without an adapter counts as empty.
        return ad == null ? 0 : ad.getItemCount();
    }

    private static RecyclerView.ViewHolder holder(OrderFragment f, int pos) {
        return ((RecyclerView) f.getView().findViewById(R.id.rv_my_order)).findViewHolderForAdapterPosition(pos);
    }

    private static String text(OrderFragment f, int pos, int id) {
        RecyclerView.ViewHolder h = holder(f, pos);
        // Gives null when the row has no view holder, for example when it is not laid out.
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    /** Time, button, money, content, distance, address of a row. */
    private static List<String> row(OrderFragment f, int pos) {
        List<String> r = new ArrayList<>();
        for (int id : new int[]{R.id.tv_myOrder_start_time, BTN, R.id.tv_myOrder_money, R.id.tv_myOrder_repair_type,
                R.id.tv_myOrder_distance, R.id.tv_myOrder_address}) r.add(text(f, pos, id));
        return r;
    }

    private static void click(OrderFragment f, int pos, int id) {
        holder(f, pos).itemView.findViewById(id).performClick();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    private long sentCount(String regex) {
        // Entries are matched whole, so a leading .* is added, and callers end their pattern with
        // .* where the body follows.
        synchronized (sent) { return sent.stream().filter(s -> s.matches(".*" + regex)).count(); }
    }

    /** Drags the list's refresh layout by dy px: down pulls to refresh, up pulls to load more. */
    private static void drag(OrderFragment f, int dy) {
        View v = f.getView().findViewById(R.id.srl_order);
        // The drag starts at the view's centre.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 4; k++) {
            // The four events sit 0, dy/2, dy and dy from the start; for example, dy -300 gives y
            // offsets 0, -150, -300 and -300, with event times 1 ms apart.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, actions[k], x, y + dy * Math.min(k, 2) / 2f, 0));
        }
    }

    private static void pause() {
        // Keeps idling for about one second of wall time, so any request a drag would send has
        // time to be logged.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
    }
}
