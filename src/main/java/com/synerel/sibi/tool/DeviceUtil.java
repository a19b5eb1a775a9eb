/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.synerel.sibi.tool;

import android.content.Context;

public class DeviceUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 is 5.0, so the result is 5 and not 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
