// Stand-in for the Huawei update SDK's StreamUtils.
package com.huawei.updatesdk.sdk.core.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
