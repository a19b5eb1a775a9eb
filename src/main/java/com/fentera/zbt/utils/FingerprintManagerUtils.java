/*
 * Obtains a FingerprintManagerCompat for a context and reports fingerprint support only when
 * hardware is detected and the device runs Android M or later.
 */
package com.fentera.zbt.utils;

import android.content.Context;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public class FingerprintManagerUtils {

    public static FingerprintManagerCompat newInstance(Context context) {
        FingerprintManagerCompat mFingerprintManager =
            FingerprintManagerCompat.from(context);
        return mFingerprintManager;
    }


    public static boolean isSupportFinger(FingerprintManagerCompat mFingerprintManager) {

        return mFingerprintManager.isHardwareDetected()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    }


}
