/*
 * Shows a QR code for the app download URL and lets the user copy that URL or open it in a
 * browser. The URL comes from the running MainActivity instance, or from the saved preference when
 * that value is empty. initData fills updateurl once, and initView and onClick then read the same
 * value.
 */
package com.synerel.sibi.activity.user

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseKotlin
import com.synerel.sibi.activity.MainActivity
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.tool.Utils
import com.synerel.sibi.ui.UIHelper

/**
 * 下载帮助页面
 */

class DownloadHelp : BaseKotlin() {
    private var context: Activity? = null
    private var updateurl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_download_help)
        context = this
        // initData must run before initView because initView encodes updateurl into the QR bitmap;
        // in the other order the image would encode the empty initial string.
        initData()
        initView()
    }

    override fun initData() {
        updateurl = MainActivity.getInstance().updateurl
        // The stored download URL is used only when MainActivity's value is exactly the empty
        // string.
        if (updateurl == "") {
            updateurl = SharedPreUtils.getInstance().downloadUrl
        }
    }
    override fun initView() {
        super.initView()
        setHeaderTitle(getString(R.string.user_xzbz))
        findViewById<ImageView>(R.id.img_ewm).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_ewm).setImageBitmap(Utils.createBitmap(Utils.Create2DCode(this.updateurl)))
        setFrontTitle(getString(R.string.label_setting_user_more_install))
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
                // Both actions use the URL resolved once in initData, so the copied text and the
                // browser target always match the QR code.
                R.id.tv_copy -> Tools.copy(this.updateurl, context)
                R.id.tv_right_text -> {
                    UIHelper.showDefaultBrowser(context, this.updateurl)
                }
            }
    }
}
