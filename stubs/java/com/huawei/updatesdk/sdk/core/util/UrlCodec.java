// Stand-in for the Huawei update SDK's UrlCodec: URL-decodes a UTF-8 value (an undecodable one is kept as it is).
package com.huawei.updatesdk.sdk.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlCodec {

    public static String decode(String value) {
        if (value == null) return null;
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
