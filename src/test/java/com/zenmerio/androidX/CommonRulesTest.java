package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerio.androidX.Untils.Common;
import com.zenmerio.androidX.Untils.UpdateUtils;
import com.zenmerio.androidX.http.MyApiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Number, password and version rules (Common, UpdateUtils.getVersion) and the MyApiResult envelope. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void distanceIntegerPasswordAndTwoDecimals() {
        assertEquals(1068, Common.distanceOfTwoPoints(39.9042, 116.4074, 31.2304, 121.4737), 5); // Beijing - Shanghai, km
        assertEquals(0, Common.distanceOfTwoPoints(39.9042, 116.4074, 39.9042, 116.4074), 0);
        assertTrue(Common.isInteger("123") && Common.isInteger("-12") && Common.isInteger("+7"));
        assertFalse(Common.isInteger("1.5") || Common.isInteger("12a"));
        assertTrue(Common.isPasswordCorrect("abc12345") && Common.isPasswordCorrect("Abc_1234!"));
        assertFalse(Common.isPasswordCorrect("12345678") || Common.isPasswordCorrect("abcdefgh") || Common.isPasswordCorrect("ab12")
                || Common.isPasswordCorrect("abc12345678901234") || Common.isPasswordCorrect("abc 12345"));
        assertEquals("3.14", Common.getTwoDoubleStrByString("3.14159"));
        assertEquals("2.68", Common.getTwoDoubleStrByString("2.678"));
        assertEquals("2.00", Common.getTwoDoubleStrByString("2"));
    }

    @Test
    public void newerVersionOnlyWhenLatestIsHigher() {
        assertTrue(UpdateUtils.getVersion("1.2", "1.2.1"));
        assertTrue(UpdateUtils.getVersion("1.9", "1.10"));
        assertFalse(UpdateUtils.getVersion("1.2.1", "1.2"));
        assertFalse(UpdateUtils.getVersion("1.10", "1.9"));
        assertFalse(UpdateUtils.getVersion("1.2", "1.2"));
        assertFalse(UpdateUtils.getVersion("1.2", ""));
    }

    @Test
    public void apiResultOkOnlyFor200AndDataNeverNull() {
        MyApiResult<String> ok = new Gson().fromJson("{\"code\":200,\"message\":\"ok\"}", new TypeToken<MyApiResult<String>>() {}.getType());
        MyApiResult<String> zero = new Gson().fromJson("{\"code\":0,\"message\":\"no\",\"data\":\"d\"}", new TypeToken<MyApiResult<String>>() {}.getType());
        assertTrue(ok.isOk());
        assertEquals("ok", ok.getMsg());
        assertEquals("", ok.getData());
        assertFalse(zero.isOk());
        assertEquals("d", zero.getData());
        zero.setData(null);
        assertEquals("", zero.getData());
    }
}
