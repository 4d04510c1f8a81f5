/*
 * Starts the app under Robolectric, resolves its launcher activity from the manifest and checks
 * that it opens the login screen with a consent dialog on top. The visible texts of both windows
 * are printed, and the login screen is saved as a PNG with the dialog composited over it. Server
 * and image isolation come from AppTestBase.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerio.androidX.App.MyApp;
import com.zenmerio.androidX.UI.user.LoginActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The README's start command: starts the app, opens its launcher screen, prints its texts and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStartTest extends AppTestBase {

    @Test
    public void startOpensLoginScreenWithConsentTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        assertNotNull(MyApp.queue);
        assertTrue(EasyHttp.getInstance().getOkHttpClient().connectTimeoutMillis() <= 60000);  // an unreachable server fails within a minute
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is resolved from the package manager's launch intent, not named directly,
        // so a manifest change that moves the launcher makes this test fail.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertTrue(launcher == LoginActivity.class);
        // setup() runs create, start and resume, and the consent dialog is expected to be showing
        // once that returns.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());

        View screen = activity.getWindow().getDecorView();
        // The dialog has its own window, so its views are not children of the activity's decor
        // view and must be collected separately.
        View dialog = tip.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        collectTexts(dialog, texts);
        for (String text : texts) {
            System.out.println("[screen] " + text);
        }
        assertTrue(texts.contains("登录"));
        assertTrue(texts.stream().anyMatch(t -> t.contains("《用户协议与隐私协议》")));

        // The dialog's window is drawn into its own bitmap. It is then pasted over the screen
        // after the screen has been dimmed with 0x66000000, black at about 40% alpha.
        Bitmap tipBitmap = Bitmap.createBitmap(dialog.getWidth(), dialog.getHeight(), Bitmap.Config.ARGB_8888);
        dialog.draw(new Canvas(tipBitmap));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Paint dim = new Paint();
        dim.setColor(0x66000000);
        canvas.drawRect(0, 0, screen.getWidth(), screen.getHeight(), dim);
        // Centers the dialog on the screen: with a 720 px wide screen and a 600 px wide dialog, it
        // is drawn at x = (720 − 600) / 2 = 60.
        canvas.drawBitmap(tipBitmap, (screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f, null);
        // A relative path, so the PNG lands under the working directory the tests run in.
        File png = new File("target/screenshots/login.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first, in child order, adding each visible TextView's text. A view
     * that is not VISIBLE is skipped together with all its children.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still show what they ask
            // for. A null or empty hint adds nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
