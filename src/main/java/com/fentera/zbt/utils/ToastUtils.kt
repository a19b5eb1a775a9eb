/*
 * Shows short toasts through AppContext.instance; the text overload silently drops any message
 * containing "service", while resource ids always show.
 */
package com.fentera.zbt.utils

import android.widget.Toast
import com.fentera.zbt.AppContext

object ToastUtils {

    private val TAG = "ToastUtils"

    fun toast(str: String) {
        if (!str.contains("service")) {
            Toast.makeText(AppContext.instance, str, Toast.LENGTH_SHORT).show()
        }
    }

    fun toast(stringRes: Int) {
        Toast.makeText(AppContext.instance, stringRes, Toast.LENGTH_SHORT).show()
    }
}
