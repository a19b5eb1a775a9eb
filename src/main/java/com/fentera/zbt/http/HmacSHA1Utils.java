/*
 * Signs a request method name with HMAC-SHA1, using a key from the current APIServerManager server
 * type, and puts the Base64 result into an Authorization header map.
 */
package com.fentera.zbt.http;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密算法相关类
 */
public class HmacSHA1Utils {

    /**
     * Key and data bytes use the platform default charset; Mac setup or signing failure returns
     * null, but building the key spec happens before the try, so its errors propagate.
     */
    public static String hmacSha1(String data) {

        String HMAC_SHA1 = "HmacSHA1";
        SecretKeySpec signingKey = new SecretKeySpec(APIServerManager.Companion.APIServerType().getHMACSHA1Key().getBytes(),
                HMAC_SHA1);
        try {

            Mac mac = Mac.getInstance(HMAC_SHA1);

            mac.init(signingKey);

            // Base64.DEFAULT adds line breaks, which getMapHeader strips.
            return Base64.encodeToString(mac.doFinal(data.getBytes()), Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();

            return null;

        }
    }


    public static Map<String, String> getMapHeader(String requestMethod) {

        Map<String, String> headersMap = new HashMap<>();
        try {
            // Signs the method as given for this check, then signs its lowercase form for the
            // header; the header is left out when the first signature is null or empty.
            if (!TextUtils.isEmpty(hmacSha1(requestMethod))) {
                String authorization = hmacSha1(requestMethod.toLowerCase()).trim().replaceAll("\n", "");
                headersMap.put("Authorization", authorization);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headersMap;
    }
}
