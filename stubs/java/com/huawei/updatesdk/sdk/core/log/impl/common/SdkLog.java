// Stand-in for the Huawei update SDK's SdkLog: writes to the Android log.
package com.huawei.updatesdk.sdk.core.log.impl.common;

import android.util.Log;

public class SdkLog {

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
