/*
 * Turns strings into Base64 cipher text and back with one fixed AES setup. Each call makes a new
 * Cipher, so the methods share no state. Each method catches any Exception, prints it and returns
 * an empty string.
 */
package com.fentera.zbt.utils;

import com.synerel.sibi.tool.Base64Utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the key's UTF-8 bytes; the cipher text travels as Base64.
 */
public class AESUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key's UTF-8 bytes are the raw AES key, so the key must be 16, 24 or 32 bytes. A
            // 10-character ASCII key makes init throw, and the method returns "".
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            return Base64Utils.encode(cipher.doFinal(text.getBytes(UTF8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns "" when the text can't be decrypted with the key.
     */
    public static String decrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            return new String(cipher.doFinal(Base64Utils.decode(text)), UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
