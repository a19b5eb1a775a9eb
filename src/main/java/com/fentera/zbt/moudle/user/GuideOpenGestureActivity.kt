/*
 * Shows a one-time prompt offering a gesture password and marks the prompt as shown from initData,
 * before any choice is made. Opening starts LoginActivity with tag 2 and finishes this screen.
 * Closing just finishes it. Light status bar mode is applied in onResume and undone in onPause, so
 * the next screen gets dark mode back.
 */
package com.fentera.zbt.moudle.user

import android.content.Intent
import android.view.View
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.fentera.zbt.http.UserDataHandle
import com.zb.xiezuofei.zbt.base.BaseActivity
import kotlinx.android.synthetic.main.activity_guide_open_gesture.*

/**
 * 功能描述：引导是否开启手势密码
 */
class GuideOpenGestureActivity : BaseActivity(), View.OnClickListener {

    override fun initData() {
        // Because this runs in initData, leaving without pressing either button still records the
        // prompt as shown.
        UserDataHandle.setGuideStatus(true)
    }

    override fun initView() {
        QMUIStatusBarHelper.translucent(this)
        bt_open?.setOnClickListener(this)
        tv_close?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide_open_gesture
    }

    override fun onResume() {
        super.onResume()
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun onPause() {
        super.onPause()
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        //开启
            R.id.bt_open -> {
                var intent = Intent(this, LoginActivity::class.java)
                // This is the same tag value the fingerprint guide sends, so LoginActivity
                // receives identical extras from both prompts.
                intent.putExtra("tag", 2)
                startActivity(intent)
                finish()
            }
        //关闭
            R.id.tv_close -> {
                finish()
            }
        }
    }


}
