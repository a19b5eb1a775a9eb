/*
 * Shows a splash layout with a translucent status bar, then after one tick of a one-shot timer
 * opens MainActivity and finishes itself.
 */
package com.fentera.zbt

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.fentera.zbt.utils.RxTimerUtil
import com.zb.xiezuofei.zbt.base.BaseActivity

class SplashActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }
    /**
     * Assigned after super.onCreate; iniJump reads it only when the timer fires.
     */
    private var mContext: Context? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
    }
    override fun initData() {
        val strings = java.util.ArrayList<String>()
        strings.add("101")
        strings.add("+86")
        strings.add("13800000000")
        strings.add("")
        strings.add("1234")
        strings.add("")
        strings.add("")
    }

    fun iniJump() {
        startActivity(Intent(mContext, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    override fun initView() {
        QMUIStatusBarHelper.translucent(this);
        RxTimerUtil.timer(1, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                iniJump()
            }
        })
    }

}
