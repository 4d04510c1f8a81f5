package com.zenmerio.androidX.Untils;

import android.graphics.Bitmap;

public class MyFileUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * Scales a picture down so that its longer side is at most 1280 px; smaller ones (and null)
     * come back as they are.
     */
    public static Bitmap changeBitmap(Bitmap bitmap) {
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= MAX_SIDE) {
            return bitmap;
        }
        // One factor for both sides keeps the aspect ratio: 2560x1440 becomes 1280x720.
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
