package com.zenmerio.androidX.Untils.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenmerio.androidX.Untils.MyFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a smaller JPEG copy of a picture into the cache folder.
 */
public class CompressHelper {
    private final Context context;

    private CompressHelper(Context context) {
        // Application context, so a helper kept past a screen does not hold it.
        this.context = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context);
    }

    /**
     * The copy is scaled like MyFileUtil.changeBitmap and saved at quality 80 as
     * "compress_<name>.jpg"; the source file is left as it is.
     */
    public File compressToFile(File file) throws IOException {
        Bitmap bitmap = MyFileUtil.changeBitmap(BitmapFactory.decodeFile(file.getPath()));
        // Strips only the last extension: photo.v2.png becomes photo.v2.
        String name = file.getName().replaceFirst("\\.[^.]*$", "");
        // A source with the same name overwrites the earlier copy in the cache.
        File out = new File(context.getCacheDir(), "compress_" + name + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out;
    }
}
