/*
 * Tests the pure helpers in Common and UpdateUtils, the JSON envelope parsed through Gson, and the
 * ActivityManager singleton. Each assertion pins a rule with concrete inputs: accepted and
 * rejected strings, rounding, version ordering, and how the envelope reads code, message and data.
 * The locale is changed only inside a try/finally, so later tests still see the default.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerio.androidX.App.ActivityManager;
import com.zenmerio.androidX.Bean.UserInfoBean;
import com.zenmerio.androidX.Untils.Common;
import com.zenmerio.androidX.Untils.UpdateUtils;
import com.zenmerio.androidX.http.MyApiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Number, password and version rules (Common, UpdateUtils.isNewerVersion), the MyApiResult envelope and ActivityManager. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void distanceIntegerPasswordAndTwoDecimals() {
        // The distance must fall within 5 km of 1068, which allows for the earth model the formula
        // uses. The same point twice gives exactly 0.
        assertEquals(1068, Common.distanceOfTwoPoints(39.9042, 116.4074, 31.2304, 121.4737), 5); // Beijing - Shanghai, km
        assertEquals(0, Common.distanceOfTwoPoints(39.9042, 116.4074, 39.9042, 116.4074), 0);
        // A leading + or − sign is accepted, while a decimal point or a letter makes a string not
        // an integer.
        assertTrue(Common.isInteger("123") && Common.isInteger("-12") && Common.isInteger("+7"));
        assertFalse(Common.isInteger("1.5") || Common.isInteger("12a"));
        assertTrue(Common.isPasswordCorrect("abc12345") && Common.isPasswordCorrect("Abc_1234!"));
        // The rejected cases are digits only, letters only, too short (4 chars), too long (17
        // chars) and a space. Mixed letters and digits, with or without _ and !, pass.
        assertFalse(Common.isPasswordCorrect("12345678") || Common.isPasswordCorrect("abcdefgh") || Common.isPasswordCorrect("ab12")
                || Common.isPasswordCorrect("abc12345678901234") || Common.isPasswordCorrect("abc 12345"));
        assertEquals("3.14", Common.getTwoDoubleStrByString("3.14159"));
        // 2.678 gives 2.68, so the helper rounds rather than truncates. A whole number is padded
        // to two places (2 gives 2.00).
        assertEquals("2.68", Common.getTwoDoubleStrByString("2.678"));
        assertEquals("2.00", Common.getTwoDoubleStrByString("2"));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);  // a comma for the decimal point
        try {
            // Under a comma-decimal locale the numeric result must still be 3.14, so the helper
            // must not depend on the default locale.
            assertEquals(3.14, Common.getTwoDoubleByString("3.14159"), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void newerVersionOnlyWhenLatestIsHigher() {
        assertTrue(UpdateUtils.isNewerVersion("1.2", "1.2.1"));
        // Segments compare as numbers, not text: 10 > 9, so 1.10 is newer than 1.9.
        assertTrue(UpdateUtils.isNewerVersion("1.9", "1.10"));
        // An extra segment is newer only on the latest side. Equal versions and an empty latest
        // are never newer.
        assertFalse(UpdateUtils.isNewerVersion("1.2.1", "1.2"));
        assertFalse(UpdateUtils.isNewerVersion("1.10", "1.9"));
        assertFalse(UpdateUtils.isNewerVersion("1.2", "1.2"));
        assertFalse(UpdateUtils.isNewerVersion("1.2", ""));
    }

    @Test
    public void apiResultOkOnlyFor200AndMissingDataStaysNull() {
        MyApiResult<String> ok = new Gson().fromJson("{\"code\":200,\"message\":\"ok\"}", new TypeToken<MyApiResult<String>>() {}.getType());
        MyApiResult<String> zero = new Gson().fromJson("{\"code\":0,\"message\":\"no\",\"data\":\"d\"}", new TypeToken<MyApiResult<String>>() {}.getType());
        assertTrue(ok.isOk());
        // getMsg returns the JSON "message" field.
        assertEquals("ok", ok.getMsg());
        MyApiResult<UserInfoBean> typed = new Gson().fromJson("{\"code\":200}", new TypeToken<MyApiResult<UserInfoBean>>() {}.getType());
        Object data = typed.getData();
        assertNull(data);  // not an empty string posing as a UserInfoBean
        assertFalse(zero.isOk());
        // A non-200 code is not ok, yet its data is still parsed and readable.
        assertEquals("d", zero.getData());
    }

    @Test
    public void activityManagerTracksActivitiesOnItsInstance() {
        // init() is what installs the static instance that the later calls go through.
        new ActivityManager().init();
        Activity a = Robolectric.buildActivity(Activity.class).get();
        ActivityManager.instance.addActivity(a);
        // The most recently added activity becomes the current one.
        assertSame(a, ActivityManager.instance.getCurrentActivity());
    }
}
