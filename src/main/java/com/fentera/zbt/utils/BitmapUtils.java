package com.fentera.zbt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.synerel.sibi.tool.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class BitmapUtils {
    /** The request code the picked photos come back with. */
    public static final int REQUEST_SELECT_PHOTO = 1002;

    /** Saves the picture into the phone's pictures and tells the gallery; null when it fails. */
    public static File saveImageToGallery(Context context, Bitmap bitmap) {
        // The folder is named after the app's package, inside the public pictures directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getPackageName());
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // Nothing is broadcast when saving fails.
        if (!FileUtils.saveBitmap(bitmap, file)) {
            return null;
        }
        // The scan broadcast lets the gallery list the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * Lets the user pick photos from the gallery (count at most); they come back to
     * onActivityResult with REQUEST_SELECT_PHOTO.
     */
    public static void selectPhoto(Activity activity, boolean showCamera, int count, ArrayList<String> selected) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Multiple selection is asked for only when count is above 1.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }
}
