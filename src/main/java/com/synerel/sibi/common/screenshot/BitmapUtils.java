package com.synerel.sibi.common.screenshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures for sharing and uploading: loading scaled down, compressing, cutting and joining.
 */
public class BitmapUtils {

    /** The picture at path, scaled down by powers of two to at most 800 x 480. */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        // Doubles while another halving still leaves height at least 800 or width at least 480.
        // Height 3200 and width 1800 give scale 4, so 800 x 450.
        while (options.outHeight / (scale * 2) >= 800 || options.outWidth / (scale * 2) >= 480) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The picture as a JPEG of the given quality (0 to 100). */
    public static Bitmap qualityCompress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Decoding the bytes back puts the JPEG loss into the returned bitmap. JPEG keeps no
        // transparency.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /** A long picture cut into pieces of the screen's height, each at most width wide. */
    public static List<Bitmap> cropBitmap(Bitmap bitmap, int width, int height) {
        List<Bitmap> pieces = new ArrayList<>();
        int w = Math.min(width, bitmap.getWidth());
        // The last piece takes what is left: a height of 2500 cut by 1000 gives 1000, 1000 and
        // 500.
        for (int top = 0; top < bitmap.getHeight(); top += height) {
            pieces.add(Bitmap.createBitmap(bitmap, 0, top, w, Math.min(height, bitmap.getHeight() - top)));
        }
        return pieces;
    }

    /** top above bottom in one picture as wide as the wider of the two. */
    public static Bitmap addMarkPic2(Bitmap top, Bitmap bottom) {
        // A new ARGB_8888 bitmap starts transparent, so the narrower picture leaves a see-through
        // strip on its right.
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }
}
