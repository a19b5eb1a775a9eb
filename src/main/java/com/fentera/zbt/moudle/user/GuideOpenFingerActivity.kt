/*
 * Shows a one-time prompt offering fingerprint login and records that the prompt has been shown as
 * soon as initData runs. The record is set whichever button is pressed, or if neither is. Opening
 * starts LoginActivity with tag 2 and closes this screen, and closing only finishes it. The status
 * bar uses light mode while the screen is resumed and switches back to dark mode on pause.
 */
package com.fentera.zbt.moudle.user

import android.content.Intent
import android.view.View
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.fentera.zbt.http.UserDataHandle
import com.zb.xiezuofei.zbt.base.BaseActivity
import kotlinx.android.synthetic.main.activity_guide_open_finger.*

/**
 * 功能描述：引导是否开启指纹登录
 */
class GuideOpenFingerActivity : BaseActivity(), View.OnClickListener {

    override fun initData() {
        // This is set before the user chooses, so dismissing the prompt still records it as shown.
        UserDataHandle.setGuideStatus(true)
    }

    override fun initView() {
        QMUIStatusBarHelper.translucent(this)
        bt_open?.setOnClickListener(this)
        tv_close?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun onPause() {
        super.onPause()
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide_open_finger
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        //开启
            R.id.bt_open -> {
                var intent = Intent(this, LoginActivity::class.java)
                // Tag 2 matches GuideOpenGestureActivity, and GestureLoginActivity passes 1 to the
                // same activity.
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
