// Plain stand-in for the AMap navigation SDK: timestamps and an MD5 signature (package name, timestamp, query).
package com.amap.api.col.navi;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignUtil {
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String sign(Context context, String timestamp, String query) throws NoSuchAlgorithmException {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((context.getPackageName() + ":" + timestamp + ":" + query).getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }
}
