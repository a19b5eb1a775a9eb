package com.synerel.sibi.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Dates from epoch milliseconds (given as text or a number) in the formats the lists show.
 */
public class StringUtils {

    public static String dateFormat1(String millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String dateFormat3(String millis) {
        return format(millis, "MM-dd");
    }

    public static String dateFormat5(String millis) {
        return format(millis, "MM-dd HH:mm");
    }

    public static String dateFormat6(String millis) {
        return format(millis, "HH:mm:ss");
    }

    public static String dateFormat8(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Text that is not a number of milliseconds is shown as it came.
     */
    private static String format(String millis, String pattern) {
        try {
            return format(Long.parseLong(millis.trim()), pattern);
        } catch (Exception e) {
            return millis == null ? "" : millis;
        }
    }

    /**
     * length random letters and digits.
     */
    public static String getStringRandom(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
