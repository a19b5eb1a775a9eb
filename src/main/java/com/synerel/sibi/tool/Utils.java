package com.synerel.sibi.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class Utils {

    /** "HH:mm:ss" of a trade. */
    public static String getTime(long millis) {
        return StringUtils.format(millis, "HH:mm:ss");
    }

    public static String formatTime(long millis) {
        return StringUtils.format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateTime(Long millis) {
        // A null time gives an empty string.
        return millis == null ? "" : StringUtils.format(millis, "yyyy-MM-dd HH:mm");
    }

    public static int dp2px(Context context, int dp) {
        return DeviceUtil.dp2px(context, dp);
    }

    /** The full size of the screen, bars included. */
    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /** The QR code of a text as a matrix (its own size, one module a cell). */
    public static BitMatrix Create2DCode(String text) {
        // With a size of 0 the writer keeps the code's own size, one pixel per module.
        return encode(text, 0, 0);
    }

    /** A black-on-white bitmap of a QR matrix. */
    public static Bitmap createBitmap(BitMatrix matrix) {
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The QR code of a text at the given size, with the logo drawn in its middle when there is one. */
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        // The bitmap built from a pixel array is immutable, and a Canvas can only draw onto a
        // mutable one, so it is copied first.
        Bitmap bitmap = createBitmap(encode(text, width, height)).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            // The logo takes a fifth of the shorter side: 500 by 400 gives 80 px, drawn at (210,
            // 160) so it sits centred.
            int size = Math.min(width, height) / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
            new Canvas(bitmap).drawBitmap(scaled, (width - size) / 2f, (height - size) / 2f, null);
        }
        return bitmap;
    }

    private static BitMatrix encode(String text, int width, int height) {
        try {
            // The margin is one module of white border, not the writer's wider default.
            return new QRCodeWriter().encode(text == null ? "" : text, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
        } catch (WriterException e) {
            // Rethrown unchecked so callers need not catch WriterException.
            throw new IllegalArgumentException(e);
        }
    }
}
