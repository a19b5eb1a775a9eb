package com.synerel.sibi.tool;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {

    /** Writes the bitmap as a JPEG into file; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
