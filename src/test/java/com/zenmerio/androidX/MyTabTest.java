/*
 * Opens the third tab of the main screen as a logged-in user and follows it into avatar changes,
 * the message centre, customer service, phone calls and the merchant-info edit. openMyTab grants
 * the location permissions, clears posted and adds an EasyHttp interceptor that records every
 * request URL before it builds MainActivity. It then selects tab index 2 and waits for
 * MyFragment's view. open drains intents started earlier, taps a view in that tab, checks that the
 * next started intent names the expected screen and builds that screen from it, so the screen
 * receives the intent the app made. SettingsTest reuses openMyTab and open.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.UI.fragment.MyFragment;
import com.zenmerio.androidX.UI.home.CustomerActivity;
import com.zenmerio.androidX.UI.home.NewsActivity;
import com.zenmerio.androidX.UI.user.IdentityAuthActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The my tab and the screens it opens. */
public class MyTabTest extends AppTestBase {
    /** URLs the app posted to. */
    static final List<String> posted = new CopyOnWriteArrayList<>();

    @Test
    public void myTabMasksMobileAndAvatarSwitchesOnEachTap() {
        View my = myTab(openMyTab("13800000002"));
        // The mobile is shown with its middle four digits masked.
        assertEquals("138****0002", ((TextView) my.findViewById(R.id.tv_my_mobile)).getText().toString());
        String shown = "http://gif_avatar.gif";
        // The first avatar image requested must be the gif URL.
        assertTrue(idleUntil(() -> imagesAsked.contains("http://gif_avatar.gif")));
        // Each of three taps clears the image log, waits for a new request and checks that it
        // differs from the previous avatar, so no tap repeats the one before it.
        for (int i = 0; i < 3; i++) {
            imagesAsked.clear();
            my.findViewById(R.id.iv_my_head2).performClick();
            assertTrue(idleUntil(() -> !imagesAsked.isEmpty()));
            assertNotEquals(shown, imagesAsked.get(0));
            shown = imagesAsked.get(0);
        }
    }

    @Test
    public void newsOpensMessageCentre() {
        NewsActivity news = open(openMyTab("13800000002"), R.id.ll_head_normal_news, NewsActivity.class);
        assertEquals("消息中心", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void customerServiceShowsProgressThenRowsThatCopy() {
        CustomerActivity customer = open(openMyTab("13800000002"), R.id.ll_my_customer, CustomerActivity.class);
        // Right after the screen opens, its loading dialog is the latest dialog; the second child
        // of its content box holds the message.
        Dialog progress = ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) ((ViewGroup) progress.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("加载中...", ((TextView) box.getChildAt(1)).getText().toString());
        RecyclerView rows = customer.findViewById(R.id.rv_custom);
        // Once the three rows arrive, the progress dialog must no longer be showing.
        assertTrue(idleUntil(() -> rows.getChildCount() == 3));
        assertFalse(progress.isShowing());
        String[] texts = {"客服电话: 400-800-1234", "客服微信: repair_kefu", "客服QQ: 800012345"};
        // The QQ row is copied through the same button id as the WeChat row.
        int[] copyIds = {R.id.ll_custom_copy, R.id.ll_custom_wx, R.id.ll_custom_wx};
        for (int i = 0; i < 3; i++) {
            assertEquals(texts[i], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_custom_content)).getText().toString());
            tapInDialog(rows.getChildAt(i), copyIds[i]);
            // substring(6) drops the six-character label with its colon and space, so 客服电话:
            // 400-800-1234 leaves 400-800-1234 on the clipboard.
            assertEquals(texts[i].substring(6), ((ClipboardManager) customer.getSystemService(Context.CLIPBOARD_SERVICE))
                    .getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void phoneRowCallsOnlyWithPermission() {
        CustomerActivity customer = open(openMyTab("13800000002"), R.id.ll_my_customer, CustomerActivity.class);
        RecyclerView rows = customer.findViewById(R.id.rv_custom);
        assertTrue(idleUntil(() -> rows.getChildCount() == 3));
        // CALL_PHONE is not granted yet, so the first tap goes through a permission bridge
        // activity.
        tapInDialog(rows.getChildAt(0), R.id.ll_custom_call);
        Intent[] bridge = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one found is kept in an
        // array that the lambda can assign.
        assertTrue(idleUntil(() -> (bridge[0] = shadowOf(customer).getNextStartedActivity()) != null));
        BridgeActivity asking = Robolectric.buildActivity(BridgeActivity.class, bridge[0]).setup().get();
        // The bridge built from that intent receives a denial (-1) for request code 1, which must
        // lead to the permission toast.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertTrue(idleUntil(() -> "请设置权限后拨打电话".equals(ShadowToast.getTextOfLatestToast())));

        // With the permission granted, the same tap starts ACTION_CALL with the phone row's
        // number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapInDialog(rows.getChildAt(0), R.id.ll_custom_call);
        Intent[] call = new Intent[1];
        assertTrue(idleUntil(() -> (call[0] = shadowOf(customer).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(call[0].getAction())));
        assertEquals("tel:400-800-1234", call[0].getDataString());
    }

    @Test
    public void editMerchantInfoSubmitsToEditEndpoint() {
        MainActivity main = openMyTab("13800000002");
        // The tap waits for user_state 1, and the identity screen must then open with isChange 1.
        assertTrue(idleUntil(() -> main.user_state == 1));
        IdentityAuthActivity identity = open(main, R.id.tv_repair_merchant_info, IdentityAuthActivity.class);
        assertEquals(1, identity.getIntent().getIntExtra("isChange", 0));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.94);
        fix.setLongitude(116.417);
        // A location fix is given to the identity screen before submitting.
        identity.onLocationChanged(fix);
        identity.findViewById(R.id.btn_user_info_commit).performClick();
        // Posting must reach the edit endpoint, followed by the 提交成功 toast.
        assertTrue(idleUntil(() -> posted.stream().anyMatch(u -> u.endsWith("/app/custom/editUserSkillInfo"))));
        assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Logs in, notes posted URLs and opens the my tab of the main screen. */
    static MainActivity openMyTab(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // posted is static, so it is cleared on every opening; a new interceptor is also added on
        // each call.
        posted.clear();
        loginAs(mobile);
        EasyHttp.getInstance().addInterceptor(chain -> {
            posted.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        });
        // Location permissions are granted above so the main screen can start location without
        // asking.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tb_main)).getTabAt(2).select();
        // The wait result is not checked here; callers find out through myTab returning null.
        idleUntil(() -> myTab(main) != null);
        return main;
    }

    static View myTab(MainActivity main) {
        // Returns the view of the first MyFragment, or null when none is attached or its view is
        // not created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) return f.getView();
        return null;
    }

    /** Taps a view of the my tab and starts the screen it opened. */
    static <T extends Activity> T open(MainActivity main, int id, Class<T> screen) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Earlier intents were drained just above, so the next started intent is the one this tap
        // started.
        myTab(main).findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A tap that starts nothing leaves intent null, and this line then throws a
        // NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tapInDialog(View row, int id) {
        row.performClick();
        // The row's tap opens a dialog, and the button is looked up in the newest dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
