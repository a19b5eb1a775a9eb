/*
 * MD5 of a string's UTF-8 bytes, computed by MiscUtil.getMD5.
 */
package com.synerel.sibi.tool;

import java.nio.charset.Charset;

public class MD5 {

    public static String toMD5(String text) {
        return MiscUtil.getMD5(text.getBytes(Charset.forName("UTF-8")));
    }
}
