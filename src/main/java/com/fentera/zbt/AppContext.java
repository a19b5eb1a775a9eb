package com.fentera.zbt;

import android.app.Activity;

/**
 * The new shell's handle on the Application (com.synerel.sibi.common.AppContext sets it).
 */
public class AppContext {
    /**
     * Null until something assigns it; getInstance returns the field as it stands.
     */
    public static com.synerel.sibi.common.AppContext instance;

    public static com.synerel.sibi.common.AppContext getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return com.synerel.sibi.common.AppContext.getCurrentActivity();
    }
}
