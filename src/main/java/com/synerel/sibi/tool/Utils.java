package com.synerel.sibi.tool;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class Utils {

    /** "HH:mm:ss" of a trade. */
    public static String getTime(long millis) {
        return StringUtils.format(millis, "HH:mm:ss");
    }

    public static String formatTime(long millis) {
        return StringUtils.format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateTime(Long millis) {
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
}
