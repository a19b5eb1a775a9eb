/*
 * Computes a SHA-256 digest and an HMAC-SHA1 of UTF-8 text, and returns each as lower-case hex
 * through toHex. Any failure is printed and returns "".
 */
package com.synerel.sibi.tool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryDigestUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String SHA256(String text) {
        try {
            // A 64-hex-digit digest of the UTF-8 bytes of text.
            return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String HmacSHA1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The key's UTF-8 bytes become the HMAC key, so keys that differ only in encoding give
            // different results.
            mac.init(new SecretKeySpec(key.getBytes(UTF8), "HmacSHA1"));
            return toHex(mac.doFinal(data.getBytes(UTF8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps a negative byte from sign-extending: -1 prints as "ff", two
            // digits per byte.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
