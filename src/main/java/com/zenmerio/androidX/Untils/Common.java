/*
 * Static helpers that share no state except the earth-radius constant. They read the app's version
 * from PackageManager, check integer and password strings by regex, place phone calls, format
 * numbers to two decimals, and compute great-circle distance in kilometres. getTwoDoubleByString
 * builds on getTwoDoubleStrByString, and distanceOfTwoPoints converts degrees through rad.
 */
package com.zenmerio.androidX.Untils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Common {
    // 地球半径
    private static final double EARTH_RADIUS = 6378.137;

    public static int getVerCode(Context context) {
        // Stays -1 when the package lookup throws, so callers can tell a failed lookup from a real
        // code.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static boolean isInteger(String input) {
        // The sign is optional and the digits may repeat zero times, so "+12" and "-7" match,
        // "1.5" does not, and "" or a bare "-" also match.
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(input).matches();
    }

    public static void call(Context context, String phone) {
        // Without CALL_PHONE granted, the method returns without dialling or asking for
        // permission; ACTION_CALL dials at once rather than opening the dialler.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
        } else {
            // 直接拨打电话
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    public static double getTwoDoubleByString(String strDouble) {
        // E.g. "3.14159" becomes "3.14" and then 3.14; a non-numeric string makes Float.parseFloat
        // throw NumberFormatException.
        return Double.valueOf(getTwoDoubleStrByString(strDouble));
    }

    public static String getTwoDoubleStrByString(String strDouble) {
        // The value is parsed as a float, so precision is lost before formatting. DecimalFormat
        // rounds HALF_EVEN by default. The point is always '.', whatever the device's locale, so
        // getTwoDoubleByString can parse the result.
        float floatVal = Float.parseFloat(strDouble);
        DecimalFormat f = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return f.format(floatVal);
    }

    /**
     * 通过经纬度获取距离(单位：千米)
     *
     * @param lat1 纬度1
     * @param lng1 经度1
     * @param lat2 纬度2
     * @param lng2 经度2
     * @return 距离
     */
    public static double distanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula: twice the arcsine of the root of sin²(Δlat/2) +
        // cos(lat1)·cos(lat2)·sin²(Δlng/2) gives the central angle in radians.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Angle times radius in km, then rounded to four decimals; e.g. (0,0) to (0,1) is about
        // 0.017453 rad, so about 111.3195 km.
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000.0; //千米
        Log.i("距离", "" + s);
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 8到16位，且包含大小写字母或数字或特殊字符两种
     */
    public static boolean isPasswordCorrect(String psw) {
        // The lookahead rejects strings made only of digits, only of letters or only of the listed
        // symbols, and the rest allows 8 to 16 word characters or symbols; "abcd1234" passes,
        // while "abcdefgh" and "12345678" fail.
        String regex = "(?!^(\\d+|[a-zA-Z]+|[!@#$%^&*?_]+)$)^[\\w!@#$%^&*?_]{8,16}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(psw);
        return m.matches();
    }

}
