/*
 * Drives the home tab of MainActivity through the helpers shared with MainScreenTest. Those
 * helpers open the activity for a phone number, feed it a city, and read view text and the
 * recorded requests. Rows are read by binding each adapter position into a fresh view holder, so
 * rows that are not laid out still count. Most tests must first wait until the tab has asked for a
 * location and only then call locate. Each request check clears MainScreenTest.sent first and then
 * waits with idleUntil until a matching request and the expected rows both appear.
 */
package com.zenmerio.androidX;

import static com.zenmerio.androidX.MainScreenTest.get;
import static com.zenmerio.androidX.MainScreenTest.home;
import static com.zenmerio.androidX.MainScreenTest.locate;
import static com.zenmerio.androidX.MainScreenTest.open;
import static com.zenmerio.androidX.MainScreenTest.sentLike;
import static com.zenmerio.androidX.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerio.androidX.UI.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's hall list, sorting, refresh and online button. */
public class HomeTabTest extends AppTestBase {
    @Before
    public void reset() {
        // Reuses MainScreenTest's preparation so that open, locate, sent and sentLike behave here
        // as they do in that class.
        MainScreenTest.prepare();
    }

    /** Texts of one view id in the list's rows, top down, as the adapter binds them. */
    static List<String> rows(MainActivity a, int id) {
        // Rows are read from the adapter rather than from the RecyclerView's children, so
        // positions scrolled out of view are included.
        RecyclerView rv = home(a).getView().findViewById(R.id.rv_home);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        List<String> out = new ArrayList<>();
        // A null adapter yields an empty list instead of failing, so callers polling inside
        // idleUntil can keep waiting until the list is set up.
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            // View type 0 is always requested, so this reads every row as the adapter's type-0
            // layout and expects that layout to contain the requested id.
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
            ad.bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static MainActivity listed(String mobile) {
        MainActivity a = open(mobile).setup().get();
        // The tests call locate only after this wait, so the city they pass reaches a registered
        // listener.
        assertTrue(idleUntil(() -> get(a, "locationListener") != null)); // the home tab has asked for the city
        return a;
    }

    /**
     * The address order expected for 北京市 under the initial load, the time sort and the composite
     * sort; the distance sort expects indexes 1, 2, 0 of this list.
     */
    private static final List<String> BY_TIME = Arrays.asList("北京市海淀区中关村大街27号", "北京市东城区王府井大街1号", "北京市朝阳区光华路9号");

    @Test
    public void hallListOfLocatedCity() {
        MainActivity a = listed("13800000002");
        locate(a, "北京市");
        assertTrue(idleUntil(() -> rows(a, R.id.tv_myOrder_address).equals(BY_TIME)));
        assertEquals("4", text(a, R.id.tv_home_orderCount));
        assertEquals("12.5", text(a, R.id.tv_home_onLine));
        assertEquals("北京市", text(a, R.id.tv_head_city_name));
        assertEquals(View.GONE, home(a).getView().findViewById(R.id.ll_home_other).getVisibility());
        assertEquals("灯具安装", rows(a, R.id.tv_myOrder_repair_type).get(0));
        assertEquals("150", rows(a, R.id.tv_myOrder_money).get(0));
        // The first row's posting time is expected to read as two hours plus some minutes ago, so
        // the minutes are left open.
        assertTrue(rows(a, R.id.tv_myOrder_begin_time).get(0).matches("2小时\\d+分钟前"));
        assertTrue(rows(a, R.id.tv_myOrder_start_time).get(0).matches("(今天|明天|\\d\\d-\\d\\d) \\d\\d:\\d\\d:\\d\\d"));
        String km = rows(a, R.id.tv_myOrder_distance).get(0);
        // Checks a parsed distance within 0.1 of 10.7 km, so "10.7km" or "10.65km" passes; km is
        // the failure message, showing the actual text.
        assertTrue(km, km.endsWith("km") && Math.abs(Double.parseDouble(km.replace("km", "")) - 10.7) < 0.1);
    }

    @Test
    public void locationBeforeHomeTabAsksStillLoadsList() {
        // Only create() runs here, so the location arrives before start and resume, before the
        // home tab has asked for it; the list must still load.
        ActivityController<MainActivity> c = open("13800000002").create();
        locate(c.get(), "北京市");
        MainActivity a = c.start().resume().visible().get();
        assertTrue(idleUntil(() -> rows(a, R.id.tv_myOrder_address).equals(BY_TIME)));
    }

    @Test
    public void emptyCityShowsPlaceholder() {
        MainActivity a = listed("13800000003");
        locate(a, "广州市");
        // The online value is the signal that the 广州市 response arrived, because an empty list
        // gives rows nothing to wait on.
        assertTrue(idleUntil(() -> "3.0".equals(text(a, R.id.tv_home_onLine))));
        assertEquals(0, rows(a, R.id.tv_myOrder_address).size());
        assertEquals("0", text(a, R.id.tv_home_orderCount));
        assertEquals(View.VISIBLE, home(a).getView().findViewById(R.id.ll_home_other).getVisibility());
        assertEquals("审核失败", text(a, R.id.tv_mission_state));
    }

    /** Clicks a view of the home tab, then waits for a hallOrderList request matching sent and the rows to match. */
    private static void reload(MainActivity a, int id, String sent, List<String> rows) {
        // Clearing first means sentLike can only match the request caused by this click, not an
        // earlier one with the same query.
        MainScreenTest.sent.clear();
        home(a).getView().findViewById(id).performClick();
        // Recorded requests are matched as the path, a space, then the body, so sent may be any
        // fragment of the JSON body.
        assertTrue(sent, idleUntil(() -> sentLike("/employer/order/hallOrderList .*" + sent + ".*")
                && rows(a, R.id.tv_myOrder_address).equals(rows)));
    }

    @Test
    public void sortBoxesAndPullToRefreshReload() {
        MainActivity a = listed("13800000002");
        locate(a, "北京市");
        assertTrue(idleUntil(() -> rows(a, R.id.tv_myOrder_address).size() == 3));
        List<String> byDistance = Arrays.asList(BY_TIME.get(1), BY_TIME.get(2), BY_TIME.get(0));
        reload(a, R.id.cb_distance, "\"queryType\":2", byDistance);
        MainScreenTest.sent.clear();
        // Dragging down from y 10 to 600 triggers pull-to-refresh; the expected request restarts
        // at curPage 1 but keeps queryType 2, so a refresh keeps the chosen sort.
        pull(a, 10, 600);
        assertTrue(idleUntil(() -> sentLike("/employer/order/hallOrderList .*\"curPage\":1,.*\"queryType\":2.*")
                && rows(a, R.id.tv_myOrder_address).equals(byDistance)));
        reload(a, R.id.cb_time, "\"queryType\":1", BY_TIME);
        reload(a, R.id.cb_composite, "\"queryType\":0", BY_TIME);
        MainScreenTest.sent.clear();
        pull(a, 10, 600);
        // After the composite sort, a refresh is only checked for curPage 1 and three rows.
        assertTrue(idleUntil(() -> sentLike("/employer/order/hallOrderList .*\"curPage\":1,.*") && rows(a, R.id.tv_myOrder_address).size() == 3));
    }

    /** Drags the home list's refresh layout from y to y2: down pulls to refresh, up at the end loads more. */
    private static void pull(MainActivity a, int y, int y2) {
        View pull = home(a).getView().findViewById(R.id.refresh_home);
        // Every event shares one down time and event time t, and x stays at 100; only y and the
        // action change.
        long t = SystemClock.uptimeMillis();
        // For pull(a, 10, 600) the events are DOWN at y 10, MOVE to 305, MOVE to 600 and UP at
        // 600; the midpoint move makes the drag arrive in steps.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, (y + y2) / 2}, {MotionEvent.ACTION_MOVE, y2}, {MotionEvent.ACTION_UP, y2}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void fullPageLetsTheNextPageLoad() {
        MainActivity a = listed("13800000002");
        locate(a, "深圳市");
        // The 深圳市 response fills a page of 10 rows, which lets the list ask for the next page.
        assertTrue(idleUntil(() -> rows(a, R.id.tv_myOrder_address).size() == 10));
        RecyclerView rv = home(a).getView().findViewById(R.id.rv_home);
        rv.scrollToPosition(9);
        // Scrolls to the last row and waits until the list can scroll no further down, so the
        // upward drag counts as a load-more at the end.
        idleUntil(() -> !rv.canScrollVertically(1));
        pull(a, 400, 10);
        // Page two is expected to add one row, giving 11, and the request must carry curPage 2.
        assertTrue(idleUntil(() -> sentLike("/employer/order/hallOrderList .*\"curPage\":2,.*") && rows(a, R.id.tv_myOrder_address).size() == 11));
    }

    @Test
    public void onlineButtonToggles() {
        MainActivity a = open("13800000001").setup().get();
        // This user's launch already shows the online toast, so it is reset before the button's
        // own toasts are checked.
        assertTrue(idleUntil(() -> ShadowToast.showedToast("上线成功")));
        ShadowToast.reset();
        Button b = home(a).getView().findViewById(R.id.btn_online);
        assertEquals("上线", b.getText().toString());
        b.performClick();
        // Each click is expected to flip the label and toast together: 上线 leads to 上线成功 and 下线,
        // and the second click leads back.
        assertTrue(idleUntil(() -> "上线成功".equals(ShadowToast.getTextOfLatestToast()) && "下线".equals(b.getText().toString())));
        b.performClick();
        assertTrue(idleUntil(() -> "离线成功".equals(ShadowToast.getTextOfLatestToast()) && "上线".equals(b.getText().toString())));
        // sent is not cleared in this test, so this only proves that some request in it carried
        // onlineStatus 1.
        assertTrue(sentLike("/employer/order/updateOnlineState .*\"onlineStatus\":1.*"));
    }
}
