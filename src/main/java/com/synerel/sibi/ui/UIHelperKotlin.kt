/*
 * Shows short-lived toast messages and opens a few screens through explicit intents, with each
 * helper standing alone and no shared state.
 */
package com.synerel.sibi.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.synerel.sibi.activity.trans.TransRecordList
import com.synerel.sibi.activity.user.DownloadHelp
import com.synerel.sibi.activity.user.LanguageSetting
import com.synerel.sibi.activity.user.UserAbout

object UIHelperKotlin {
    /**
     * Readable from anywhere but assignable only inside this object.
     */
    var TAG = "UIHelperKotlin"
        private set

    // 短时间显示Toast
    fun ToastMessage(cont: Context?, msg: String?) {
        // Null or empty text returns early so no blank toast is shown.
        if (msg == null || msg.length == 0) {
            return
        }
        Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show()
    }

    // 短时间显示Toast
    fun ToastMessage(cont: Context?, msg: Int) {
        // msg is a string resource id that Toast.makeText resolves, and no empty check applies
        // here.
        Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show()
    }

    // 显示Toast
    fun ToastMessage(cont: Context?, msg: String?, time: Int) {
        if (msg == null || msg.length == 0) {
            return
        }
        // time is passed straight to Toast as its duration, for example Toast.LENGTH_LONG.
        Toast.makeText(cont, msg, time).show()
    }

    fun showCountry(context: Activity?) {
    }

    // 显示记录列表
    fun showTransRecordList(context: Context?, bundle: Bundle?) {
        val intent = Intent(context, TransRecordList::class.java)
        // Extras are copied only when a bundle is given, and TransRecordList reads them from its
        // intent.
        if (bundle != null) intent.putExtras(bundle)
        context?.startActivity(intent)
    }

    // 显示关于
    fun showUserAbout(context: Activity?) {
        val intent = Intent(context, UserAbout::class.java)
        context?.startActivity(intent)
    }

    // 显示下载帮助
    fun showDownloadHelp(context: Activity?) {
        val intent = Intent(context, DownloadHelp::class.java)
        context?.startActivity(intent)
    }

    // 显示语言
    fun showLanguageSetting(context: Activity?) {
        val intent = Intent(context, LanguageSetting::class.java)
        context?.startActivity(intent)
    }
}
