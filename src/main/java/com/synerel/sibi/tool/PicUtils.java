package com.synerel.sibi.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class PicUtils {

    /** The picture at path as a JPEG beside it; its path, or the given one when it already is a JPEG or can't be read. */
    public static String img2JPG(String path) {
        if (path == null || path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg")) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int dot = path.lastIndexOf('.');
        String jpg = (dot > path.lastIndexOf('/') ? path.substring(0, dot) : path) + ".jpg";
        return FileUtils.saveBitmap(bitmap, new File(jpg)) ? jpg : path;
    }
}
