// Stand-in for the Huawei update SDK's AppContextHolder. The SDK's own start-up (which would store the
// application context) is not part of this app, so no context is held.
package com.huawei.updatesdk.sdk.service.context;

import android.content.Context;

public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }
}
