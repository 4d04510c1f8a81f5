// Replacement for donkingliang's ImageSelector, written from this app's calls: pick one picture.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the device's pictures (MediaStore, or the files under Pictures and DCIM when it has none) and
 * returns the tapped one as "select_result", a list of one path, with RESULT_OK.
 */
public class ImageSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> images = findImages();
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            setContentView(empty);
            return;
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ImageSelectorActivity.this).load(new File(getItem(position))).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> result = new ArrayList<>();
            result.add(images.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
            finish();
        });
        setContentView(grid);
    }

    private List<String> findImages() {
        List<String> images = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        if (images.isEmpty()) {
            addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
            addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        }
        return images;
    }

    private void addFiles(File dir, List<String> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, images);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                images.add(file.getPath());
            }
        }
    }
}
