/*
 * Exercises the identity form of IdentityAuthActivity against the local server. Each test seeds
 * the ParamManager singleton, then opens the activity with closeType and isChange extras, and
 * steps through validation, the address picker, photo picking and a simulated location fix. Picked
 * images are resolved through the Media provider, which stands in for the device's media store, so
 * uploads read real PNG files written by png(). Results are checked from outside the app: logged
 * request paths, toasts, started intents, private fields read by reflection, and the user's stored
 * details fetched from the server with that user's token.
 */
package com.zenmerio.androidX;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.UI.user.IdentityAuthActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The identity screen (IdentityAuthActivity) against the server replacement. */
public class IdentityAuthTest extends AppTestBase {
    /**
     * The activity from the most recent open(); click, submit, answer, pick, fix and field all act
     * on it, so a test that calls open twice works on the second one afterwards.
     */
    private IdentityAuthActivity a;

    @Before
    public void setUp() {
        // Location permissions are granted up front so that opening the screen starts its location
        // client; one test later denies only the background permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Registered under the media authority so that content URIs the image code resolves land
        // in Media; its static path list is cleared so row ids start at 0 in every test.
        Robolectric.setupContentProvider(Media.class, "media");
        Media.paths.clear();
        // ParamManager is a singleton that outlives a test, so it is reset to empty values before
        // each one.
        prefill(null, null, null, 0);
    }

    @Test
    public void newUserFillsFormInOrderAndSubmits() throws Exception {
        loginAs("13800000000");
        open(0, 0);
        assertTrue(((AMapLocationClient) field("mLocationClient")).isStarted());
        // Each submit checks the next validation message in a fixed order: name, address, front,
        // back and hand photos, then location.
        submit("请输入用户姓名");
        ((TextView) a.findViewById(R.id.et_user_info_username)).setText("张三");
        submit("请输入用户地址");
        click(R.id.et_user_info_address);
        Dialog d = ShadowDialog.getLatestDialog();
        // The picker dialog's list is reached by structure: the second child of the first child of
        // the dialog's content view.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Each level is found by a linear search over the adapter and clicked in turn, province
        // down to street; picking the last level fills the field and closes the dialog.
        for (String n : new String[]{"广东省", "广州市", "天河区", "石牌街道"}) {
            int i = 0;
            while (!n.equals(list.getAdapter().getItem(i))) i++;
            list.performItemClick(null, i, i);
        }
        assertEquals("广东省广州市天河区石牌街道", ((TextView) a.findViewById(R.id.et_user_info_address)).getText().toString());
        assertFalse(d.isShowing());
        submit("请上传身份证正面照");
        File img = png();
        pick(R.id.iv_user_info_front_photo, "front_photo", img);
        submit("请上传身份证反面照");
        pick(R.id.iv_user_info_back_photo, "back_photo", img);
        submit("请上传手持身份证正面照");
        pick(R.id.iv_user_info_hand_front_photo, "hand_front_photo", img);
        // All three photos are in place, so the only remaining gap is the missing location until
        // fix() delivers one.
        submit("定位失败");
        fix();
        // Choosing rl_user_info_upfitter is what makes the stored skillType 2 below; the edit test
        // shows ll_user_info_wireman giving 1.
        click(R.id.rl_user_info_upfitter);
        click(R.id.btn_user_info_commit);
        assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(posted("/app/custom/submitUserSkillInfo"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        JsonObject s = details("13800000000");
        // Joining five values with | lets one assertion show them all; the coordinates 120.5 and
        // 30.25 come from fix().
        assertEquals("张三|广东省广州市天河区石牌街道|2|120.5|30.25", s.get("userName").getAsString() + "|" + s.get("commonAddress").getAsString()
                + "|" + s.get("skillType").getAsInt() + "|" + s.get("longitude").getAsString() + "|" + s.get("latitude").getAsString());
        for (String k : new String[]{"idcardFrontImg", "idcardBackImg", "idcardHandImg"}) {
            // A null token makes fetch a plain GET of the stored image URL.
            byte[] up = fetch(s.get(k).getAsString(), null);
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNG picked from disk reaches the
            // server re-encoded as JPEG.
            assertTrue(k, up[0] == (byte) 0xFF && up[1] == (byte) 0xD8);
        }
    }

    @Test
    public void verifiedUserLockedUnlessOpenedForEditing() throws Exception {
        loginAs("13800000002");
        String photo = server.baseUrl() + "files/seed-front.png";
        // Audit state 1 with a seeded name, address and photo URL makes the form open filled in
        // and locked.
        prefill("李师傅", "北京市东城区东直门内大街5号", photo, 1);
        open(0, 0);
        assertEquals("李师傅", ((TextView) a.findViewById(R.id.et_user_info_username)).getText().toString());
        assertEquals("北京市东城区东直门内大街5号", ((TextView) a.findViewById(R.id.et_user_info_address)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.btn_user_info_commit).getVisibility());
        int[] inputs = {R.id.et_user_info_username, R.id.et_user_info_address, R.id.iv_user_info_front_photo, R.id.iv_user_info_back_photo,
                R.id.iv_user_info_hand_front_photo, R.id.ll_user_info_wireman, R.id.rl_user_info_upfitter};
        for (int id : inputs) assertFalse(a.findViewById(id).isEnabled());

        // isChange 1 reopens the same prefilled user with every input enabled and the commit
        // button shown.
        open(0, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_user_info_commit).getVisibility());
        for (int id : inputs) assertTrue(a.findViewById(id).isEnabled());
        fix();
        click(R.id.rl_user_info_upfitter);
        click(R.id.ll_user_info_wireman);
        click(R.id.btn_user_info_commit);
        assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(posted("/app/custom/editUserSkillInfo"));
        JsonObject s = details("13800000002");
        assertEquals(1, s.get("skillType").getAsInt());
        // The hand photo was not picked again, so the server keeps the prefilled seed URL.
        assertEquals(photo, s.get("idcardHandImg").getAsString());
    }

    @Test
    public void cachedRoleIsKeptAndSubmitted() throws Exception {
        // Runs once with role 1 and once with role 2; no role is clicked, so the submitted
        // skillType must come from the value cached in ParamManager.
        for (int type = 1; type <= 2; type++) {
            loginAs("13800000003");
            prefill("王失败", "上海市", server.baseUrl() + "files/seed-front.png", 2);
            ParamManager.getInstance().setRepair_type(type);
            open(0, 0);
            fix();
            click(R.id.btn_user_info_commit);
            assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
            // Without the reset, the second pass's wait for 提交成功 would be satisfied at once by the
            // first pass's toast.
            ShadowToast.reset();
            assertEquals(type, details("13800000003").get("skillType").getAsInt());
        }
    }

    @Test
    public void eachUploadFillsItsOwnSlotAndAFailedOneNone() throws Exception {
        loginAs("13800000000");
        prefill("张三", "上海市", null, 0);
        open(0, 0);
        File img = png();
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        AtomicInteger uploads = new AtomicInteger();
        // Counts only upload requests: the first is held until release opens, and the third fails
        // with an IOException; all other requests pass through.
        EasyHttp.getInstance().addInterceptor(chain -> {
            int n = chain.request().url().encodedPath().endsWith("uploadFileOrImg") ? uploads.incrementAndGet() : 0;
            if (n == 1) {
                held.countDown();
                try { release.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new IOException(e); }
            }
            if (n == 3) throw new IOException("offline");
            return chain.proceed(chain.request());
        });
        answer(R.id.iv_user_info_front_photo, img);
        // Waiting on held makes sure the front upload is in flight before the back photo is
        // picked.
        assertTrue(held.await(10, TimeUnit.SECONDS));
        // the back photo is picked and uploaded while the front one is still on its way
        pick(R.id.iv_user_info_back_photo, "back_photo", img);
        // Snapshots the back slot's value so it can be checked after the delayed front upload
        // finishes.
        Object back = field("back_photo");
        release.countDown();
        assertTrue(idleUntil(() -> field("front_photo") != null));
        assertEquals(back, field("back_photo"));
        // The late front response fills only the front slot, leaving the back slot with its own,
        // different value.
        assertFalse(back.equals(field("front_photo")));
        answer(R.id.iv_user_info_hand_front_photo, img);
        // The third upload fails, and the toast carries the exception's toString; submit then
        // still reports the hand photo as missing.
        assertTrue(idleUntil(() -> "java.io.IOException: offline".equals(ShadowToast.getTextOfLatestToast())));
        submit("请上传手持身份证正面照");
    }

    @Test
    public void refusedSubmitShowsServerMessageAndStays() {
        // No loginAs is called here, so the server answers the submit with 请先登录, and the activity
        // neither finishes nor starts another one.
        prefill("张三", "上海市", server.baseUrl() + "files/seed-front.png", 0);
        open(1, 0);
        fix();
        click(R.id.btn_user_info_commit);
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void locationWhileInUseAloneStartsLocation() {
        // Only the background permission is denied, leaving the coarse and fine grants from setUp
        // in place.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        open(1, 0);
        assertTrue(((AMapLocationClient) field("mLocationClient")).isStarted());
    }

    @Test
    public void backGoesHomeOnClearedTaskOrJustCloses() {
        open(0, 0);
        click(R.id.ll_back);
        // closeType 0 is expected to start MainActivity with FLAG_ACTIVITY_CLEAR_TASK set instead
        // of finishing this screen.
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(a.isFinishing());
        // closeType 1 is expected to finish the screen and start nothing.
        open(1, 0);
        click(R.id.ll_back);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private void open(int closeType, int isChange) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IdentityAuthActivity.class)
                .putExtra("closeType", closeType).putExtra("isChange", isChange);
        // setup() runs create through resume; idling the main looper afterwards runs any work the
        // activity posted while opening.
        a = Robolectric.buildActivity(IdentityAuthActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The toast is read right after the click with no waiting, so every validation message checked
     * this way must be raised on the main thread during the click.
     */
    private void submit(String toast) {
        click(R.id.btn_user_info_commit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private File png() throws Exception {
        File img = new File(a.getFilesDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // Writes a blank 80 by 50 PNG; each call rewrites the same id.png in the activity's
            // files directory.
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return img;
    }

    /** Taps a photo slot and answers the image selector with one picture. */
    private void answer(int slot, File img) {
        click(slot);
        // Fails unless the tap launched the image selector for a result.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), r.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(List.of(img.getPath()));
        // Replies as the selector would, with one path under select_result; the reply is not
        // idled, so callers wait themselves.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    /** Picks a picture for a slot and waits for preview and upload. */
    private void pick(int slot, String field, File img) {
        answer(slot, img);
        // Waits until the slot shows a bitmap preview and the named field is set, which happens
        // only once the upload has returned.
        assertTrue(idleUntil(() -> ((ImageView) a.findViewById(slot)).getDrawable() instanceof BitmapDrawable && field(field) != null));
    }

    private void fix() {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(30.25);
        l.setLongitude(120.5);
        l.setCity("杭州市");
        // Calls the activity's location callback directly with a 杭州市 fix, so no location client
        // has to produce one.
        a.onLocationChanged(l);
    }

    private static void prefill(String name, String address, String photo, int state) {
        ParamManager p = ParamManager.getInstance();
        p.setUsername(name);
        p.setAddress(address);
        // The same photo value goes into all three photo slots.
        p.setFront_image(photo);
        p.setBack_image(photo);
        p.setHand_image(photo);
        p.setAuditState(state);
        // Role -1 and zero coordinates clear any role or position a previous test left in the
        // singleton.
        p.setRepair_type(-1);
        p.setCalcuLat(0);
        p.setCalcuLon(0);
    }

    private Object field(String name) {
        try {
            Field f = IdentityAuthActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test with an AssertionError instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static boolean posted(String path) {
        // Depends on the app logging each request under the ====HTTP==== tag with a message ending
        // in the path.
        return ShadowLog.getLogsForTag("====HTTP====").stream().anyMatch(l -> l.msg.endsWith(path));
    }

    private static byte[] fetch(String url, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With a token the request becomes a POST carrying it in the appToken header; without one
        // it stays a GET.
        if (token != null) {
            c.setRequestMethod("POST");
            c.setRequestProperty("appToken", token);
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static JsonObject details(String mobile) throws Exception {
        // Reads the user's details as that user, using the token the server issued for the mobile
        // number, and returns the data object of the JSON reply.
        String body = new String(fetch(server.baseUrl() + "app/custom/userSkillDetail", server.tokenOf(mobile)), UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    /** Plays the device's MediaStore: rows by file path; a row's content is that file. */
    public static class Media extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data"});
            String key = args != null ? args[0] : uri.getLastPathSegment();
            for (int i = 0; i < paths.size(); i++)
                if (key.equals(args != null ? paths.get(i) : "" + i)) c.addRow(new Object[]{i, paths.get(i)});
            return c;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            String path = values.getAsString("_data");
            paths.add(path);
            // The new row's id is its index, for example 0 for the first insert in a test.
            Uri row = ContentUris.withAppendedId(uri, paths.size() - 1);
            // Opening the row's content later reads the file on disk; a missing file fails the
            // test.
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(row, () -> {
                try {
                    return new FileInputStream(path);
                } catch (FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
            return row;
        }

        /**
         * Every row reports image/png, whatever file it points to.
         */
        @Override public String getType(Uri uri) { return "image/png"; }

        @Override public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
