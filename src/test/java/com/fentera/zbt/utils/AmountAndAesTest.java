/*
 * Checks that AESUtil round-trips a password under a 16-character key and yields an empty string
 * under another key, and how StringCheckUtils and Utils format amounts.
 */
package com.fentera.zbt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The stored login password (AES) and the new shell's amount formats. */
public class AmountAndAesTest {
    private static final String KEY = "0123456789abcdef";

    @Test
    public void aesRoundTripAndAWrongKeyGivesNothing() {
        String stored = AESUtil.encrypt("Passw0rd!", KEY);

        assertNotEquals("Passw0rd!", stored);
        assertEquals("Passw0rd!", AESUtil.decrypt(stored, KEY));
        // A different key of the same length does not throw or return garbage here: the decrypt
        // call must come back as exactly "".
        assertEquals("", AESUtil.decrypt(stored, "fedcba9876543210"));
    }

    @Test
    public void moneyIsGroupedAndCutToCents() {
        // 1234567.899 keeps .89, so formatMoney drops the third decimal instead of rounding it up
        // to .90.
        assertEquals("1,234,567.89", StringCheckUtils.formatMoney(1234567.899));
        assertEquals("0.00", StringCheckUtils.formatMoney(0.009));
    }

    @Test
    public void decimalsAreFixedAndRoundedHalfUp() {
        assertEquals("2.35", Utils.decimalUtils(2.345, 2));
        // The one-argument form fixes four places, and a null Double formats as zero with four
        // places.
        assertEquals("3.0000", Utils.decimalUtils(3.0));
        assertEquals("0.0000", Utils.decimalUtils((Double) null));
    }
}
