package com.zenmerio.androidX.Untils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Opens the image selector for one picture. The chosen path comes back to onActivityResult under
 * "select_result", a list of one path.
 */
public class PhotoUntil {
    public static void showPhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
    }

    public static void showPhoto(Fragment fragment, int requestCode) {
        // Fragment overload so the result reaches the fragment's onActivityResult, not its
        // activity's.
        fragment.startActivityForResult(new Intent(fragment.getContext(), ImageSelectorActivity.class), requestCode);
    }
}
