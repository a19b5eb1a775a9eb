/*
 * Hex-encodes the MD5 digest of raw bytes.
 */
package com.synerel.sibi.tool;

import java.security.MessageDigest;

public class MiscUtil {

    /**
     * MD5 of the bytes as 32 lower-case hex digits.
     */
    public static String getMD5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff gives two hex digits for every byte, including negative ones.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The checked exception is rethrown unchecked, so this method never returns null or
            // "".
            throw new IllegalStateException(e);
        }
    }
}
