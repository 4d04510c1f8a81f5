/*
 * Checks the settings screen: the cache size label and clearing, the about screen, the agreement
 * dialog and logout. The first test reaches settings from the third tab through MyTabTest's
 * helpers, and the second builds SettingActivity directly after logging in. click idles the main
 * looper after each tap, and label reads the cache size text.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenmerio.androidX.UI.AboutActivity;
import com.zenmerio.androidX.UI.SettingActivity;
import com.zenmerio.androidX.UI.user.LoginActivity;
import com.zenmerio.androidX.Untils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

/** Settings (cache size and clearing, about, agreement, logout). */
public class SettingsTest extends AppTestBase {

    @Test
    public void settingsShowCacheSizeAndClearEmptiesIt() throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big"), "rw")) {
            // A 1 MiB file in the cache directory makes the label read 1M.
            f.setLength(1024 * 1024);
        }
        SettingActivity settings = MyTabTest.open(MyTabTest.openMyTab("13800000002"), R.id.ll_my_setting, SettingActivity.class);
        assertEquals("1M", label(settings));
        click(settings, R.id.ll_setting_clear);
        // Clearing must empty both the cache directory and the label.
        assertEquals(0, settings.getCacheDir().listFiles().length);
        assertEquals("", label(settings));
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        // A newly built settings screen also shows an empty label, so the result does not depend
        // only on the old screen's state.
        assertEquals("", label(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    @Test
    public void aboutAgreementAndLogout() {
        loginAs("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_setting_about);
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("版本号: 1.0", ((TextView) aboutScreen.findViewById(R.id.tv_about_version)).getText().toString());

        click(settings, R.id.ll_setting_pro);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.ll_pro_close).performClick();
        assertFalse(agreement.isShowing());

        click(settings, R.id.btn_outLogin);
        // Logout empties the stored token and opens login in a new, cleared task.
        assertEquals("", SPUtils.getInstance().getString("APPTOKEN"));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // The server must also drop the token held for that mobile.
        assertTrue(idleUntil(() -> server.tokenOf("13800000001") == null));
        assertTrue(idleUntil(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Clicks, then runs the main looper so that ButterKnife's click debouncing lets the next click through. */
    private static void click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        // Without this idle, the next click would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(SettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.tv_setting_clear)).getText().toString();
    }
}
