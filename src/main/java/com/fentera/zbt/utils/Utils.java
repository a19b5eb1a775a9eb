package com.fentera.zbt.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * Four decimals; null shows as 0.0000.
     */
    public static String decimalUtils(Double value) {
        return decimalUtils(value == null ? 0 : value, 4);
    }

    /**
     * The value with exactly places decimals, rounded half up: (2.345, 2) gives "2.35".
     */
    public static String decimalUtils(double value, int places) {
        // Double.toString keeps the decimal as shown, so 2.345 rounds to 2.35 instead of the
        // binary value's 2.34. Negative places act as 0.
        return new BigDecimal(Double.toString(value)).setScale(Math.max(places, 0), RoundingMode.HALF_UP).toPlainString();
    }

    public static int dp2px(Context context, int dp) {
        return com.synerel.sibi.tool.DeviceUtil.dp2px(context, dp);
    }
}
