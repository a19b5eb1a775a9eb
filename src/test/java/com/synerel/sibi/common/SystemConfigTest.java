package com.synerel.sibi.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The amount and price formatting every trade and asset screen shows (SystemConfig.deFormat). */
public class SystemConfigTest {

    @Test
    public void cutsToThePlacesNeverRounding() {
        assertEquals("1.23", SystemConfig.deFormat("1.23999", 2));
        // Truncation goes toward zero for negatives, so -0.999 cuts to -0.99, not -1.00.
        assertEquals("-0.99", SystemConfig.deFormat("-0.999", 2));
        assertEquals("12", SystemConfig.deFormat("12.9", 0));
    }

    @Test
    public void positivePlacesKeepTrailingZeros() {
        assertEquals("1.500", SystemConfig.deFormat("1.5", 3));
        // Exponent input is written out in full, so 1E-6 to 8 places gives 0.00000100.
        assertEquals("0.00000100", SystemConfig.deFormat("1E-6", 8));
    }

    @Test
    public void negativePlacesMeanUpToThatManyWithoutTrailingZeros() {
        assertEquals("1.5", SystemConfig.deFormat("1.500", -3));
        assertEquals("0.12345678", SystemConfig.deFormat("0.123456789", -8));
        assertEquals("100", SystemConfig.deFormat("100.000", -2));
        assertEquals("0", SystemConfig.deFormat("0.0000", -4));
    }

    @Test
    public void textThatIsNoNumberCountsAsZero() {
        assertEquals("0.00", SystemConfig.deFormat("--", 2));
        // A null input also counts as zero.
        assertEquals("0", SystemConfig.deFormat(null, -8));
        assertEquals(0.0, SystemConfig.toDouble("abc"), 0);
        assertEquals(2.5, SystemConfig.toDouble(" 2.5 "), 0);
    }
}
