/*
 * Splash screen that, unless SplashUtils.doSplash takes over the launch, reads the host of any
 * launching URI. It then opens the home screen with that host through RxTimerUtil.timer and
 * finishes itself.
 */
package com.synerel.sibi.activity

import android.os.Bundle

import com.synerel.sibi.R
import com.fentera.zbt.utils.RxTimerUtil
import com.synerel.sibi.ui.UIHelper

class SplashActivity : BaseKotlin() {



    private var activity: SplashActivity? = null
    private var host: String = ""
    private var scheme: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        activity = this
        // initData must run before initView, because the timer callback passes host on.
        if (!SplashUtils.doSplash(activity)) {
            initData()
            initView()
        }
    }

    override fun initView() {
        RxTimerUtil.timer(1, object: RxTimerUtil.IRxNext {
            override fun doNext(tick: Long){
                UIHelper.showHome(activity, host)
                finish()
            }
        })
    }

    override fun initData() {
        val intent = getIntent()
        scheme = intent.getScheme()
        val uri = intent.getData()


        // With no data URI or no host, host stays "".
        host = uri?.host ?: ""
    }
}
