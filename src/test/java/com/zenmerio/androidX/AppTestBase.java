package com.zenmerio.androidX;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.zenmerio.androidX.App.MyApp;
import com.zenmerio.androidX.Untils.SPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app under Robolectric against a fresh server replacement per test class, reached through api.base.url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A server left over from the previous test class is stopped before a new one starts.
        if (server != null) server.stop();
        // Port 0 lets the system pick a free port.
        server = StubServer.start(0);
        // The property is set before any test builds the application, so the app reads this
        // class's server address.
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** Image URLs the app handed to Glide, which is kept off the network: no test reaches outside hosts. */
    protected static final List<String> imagesAsked = new CopyOnWriteArrayList<>();

    @Before
    public void keepGlideOffTheNetwork() {
        imagesAsked.clear();
        // Every GlideUrl load goes through this loader, so an image URL is only recorded, never
        // fetched.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options options) {
                        imagesAsked.add(url.toStringUrl());
                        // Returning no load data makes Glide fail the image instead of opening a
                        // connection.
                        return null;
                    }

                    @Override public boolean handles(GlideUrl url) {
                        // It claims every URL so no other loader takes one.
                        return true;
                    }
                };
            }

            @Override public void teardown() { }
        });
    }

    /** Lets posted work run (ButterKnife re-enables its clicks that way) before the next test starts. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Glide is torn down so the next test builds it anew for its own application.
        Glide.tearDown();
    }

    /** Runs the paused main looper until the condition holds (HTTP replies arrive on it), at most 10 s. */
    protected static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            // The paused looper's clock is moved 50 ms so delayed posts run; the real sleep gives
            // HTTP threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(0);
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return true;
    }

    /** Saves a seeded user's token as login does, so that requests carry it in the appToken header. */
    protected static void loginAs(String mobile) {
        // These keys are the ones login stores, and the HTTP setup is rebuilt so the token is sent
        // at once.
        SPUtils.getInstance().put("APPTOKEN", server.tokenOf(mobile));
        SPUtils.getInstance().put("MOBILE", mobile);
        MyApp.initHttpSetting(server.tokenOf(mobile));
    }
}
