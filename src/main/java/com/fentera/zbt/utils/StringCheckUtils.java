package com.fentera.zbt.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringCheckUtils {

    /**
     * Thousands separators and two decimals, cut (not rounded): 1234567.891 gives "1,234,567.89".
     */
    public static String formatMoney(double money) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        // DOWN cuts toward zero, so -1.999 gives "-1.99".
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(money);
    }
}
