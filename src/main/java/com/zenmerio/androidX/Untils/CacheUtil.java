/*
 * Measures and empties context.getCacheDir() by walking it recursively. getTotalCacheSize sums
 * file lengths through sizeOf and scales the byte count into k, M or G. clearAllCache deletes each
 * child through delete, which empties a folder before removing it, and leaves the cache folder
 * itself in place.
 */
package com.zenmerio.androidX.Untils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's cache folder.
 */
public class CacheUtil {
    /**
     * The size in k, M or G with up to two decimals; an empty cache gives "0k".
     */
    public static String getTotalCacheSize(Context context) {
        // Example: 3670016 bytes is 3584 k, which becomes 3.5 M after one division.
        double size = sizeOf(context.getCacheDir()) / 1024.0;
        String unit = "k";
        if (size >= 1024) {
            size /= 1024;
            unit = "M";
        }
        if (size >= 1024) {
            size /= 1024;
            unit = "G";
        }
        // The 0.## pattern drops trailing zeros, so 3.50 prints as 3.5 and 2.0 prints as 2.
        return new DecimalFormat("0.##").format(size) + unit;
    }

    public static void clearAllCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file and for an unreadable folder, so that entry's
        // own length is counted.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += sizeOf(f);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        // Called only after the children are gone, because a folder that still holds entries
        // cannot be deleted. A failed delete is ignored.
        file.delete();
    }
}
