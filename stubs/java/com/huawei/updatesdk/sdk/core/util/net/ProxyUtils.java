// Stand-in for the Huawei update SDK's ProxyUtils: the HTTP proxy set for this JVM (http.proxyHost/Port), or null.
package com.huawei.updatesdk.sdk.core.util.net;

import android.content.Context;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ProxyUtils {

    public static Proxy getProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) return null;
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, Integer.getInteger("http.proxyPort", 80)));
    }
}
