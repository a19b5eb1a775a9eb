package com.synerel.sibi.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

    /**
     * v1 / v2 to 8 decimals, rounded half up, without the binary noise of double division.
     */
    public static double divide(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 8, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
