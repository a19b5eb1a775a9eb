/*
 * Reports whether the caller runs on the main thread by comparing Loopers.
 */
package com.fentera.zbt.utils;

import android.os.Looper;

public class AppUtis {

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
