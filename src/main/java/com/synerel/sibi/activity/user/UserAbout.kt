/*
 * About and settings screen with links to language setting, download help, the user agreement, the
 * help centre, the video tutorial, a donation chooser and a network-configuration row revealed by
 * tapping the logo. For version checks, tapping rl_bbgx calls checkUpdateVersion, and the server
 * result arrives in mCheckUpdateOnNext. That callback compares the server build with the installed
 * versionCode. When the server build is newer, it stores the URL and description and shows the
 * confirm popup, and confirming opens the URL with an ACTION_VIEW intent. initView builds both
 * popups and the callback, so it must run before any click is handled.
 */
package com.synerel.sibi.activity.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseKotlin
import com.synerel.sibi.activity.MainActivity
import com.synerel.sibi.entity.AppVersionResult
import com.synerel.sibi.http.HttpMethods
import com.synerel.sibi.subscribers.ProgressSubscriber2
import com.synerel.sibi.subscribers.SubscriberOnNextListener2
import com.synerel.sibi.tool.AppUtils
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.ZBColor
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.ui.UIHelperKotlin
import com.synerel.sibi.view.OtcConfirmPopup
import com.synerel.sibi.view.UserSelect

/**
 * 关于
 */

class UserAbout : BaseKotlin() {

    private var context: Activity? = null

    private var userSelect: UserSelect? = null

    //版本更新包地址
    private var mUpdateURL: String? = null
    //版本更新信息包
    private var mDescription: String? = null

    private var mCheckUpdateOnNext: SubscriberOnNextListener2<AppVersionResult>? = null
    private var otcConfirmPopup: OtcConfirmPopup? = null
    /**
     * Installed build number, set in initView and compared against the server's build in
     * mCheckUpdateOnNext.
     */
    private var versionCode: Int = 0
    //版本名称
    private var versionName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_about)
        context = this
        initData()
        initView()
    }

    override fun initData() {

    }

    override fun initView() {

        super.initView()
        setHeaderTitle(getString(R.string.user_gdsz))

        findViewById<ImageView>(R.id.img_about_logo).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rl_xysm).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.ll_dgs).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tgc).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_wlkh).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_bbgx).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_yysz).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_xzbz).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_spjc).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_bzzx).setOnClickListener(this)
        //版本更新
        otcConfirmPopup = OtcConfirmPopup(context)
        // The shared confirm popup is set up as a plain notice: the content title is shown and the
        // password field is hidden.
        otcConfirmPopup?.titleTextView?.setText(R.string.user_bbgx)
        otcConfirmPopup?.contentTitle?.setText(R.string.version_hint)
        otcConfirmPopup?.contentTitle?.visibility = View.VISIBLE
        otcConfirmPopup?.edUserSafePwd?.visibility = View.GONE
        // The popup's commit button sends its clicks back to this activity's onClick.
        otcConfirmPopup?.btn_otc_commit?.setOnClickListener(this)
        //打赏渠道选择
        userSelect = UserSelect(context)
        userSelect?.tv_select_title1?.text = getString(R.string.user_dskfz)
        userSelect?.tv_select_title2?.text = getString(R.string.user_dskfz_dsfs)
        userSelect?.bnt_select_subject_1?.text = getString(R.string.user_dscny)
        userSelect?.bnt_select_subject_2?.text = getString(R.string.user_dsszhb)
        // Both donation buttons come back to onClick, and each branch there dismisses the chooser
        // after acting.
        userSelect?.bnt_select_subject_1?.setOnClickListener(this)
        userSelect?.bnt_select_subject_2?.setOnClickListener(this)

        versionCode = AppUtils.newInstance(context).versionCode
        versionName = AppUtils.newInstance(context).versionName

        // The label always shows the installed version name. Only its colour below reflects
        // whether MainActivity reports a newer app.
        findViewById<TextView>(R.id.tv_versionName).text = getString(R.string.app_name) + "：" + versionName
        findViewById<TextView>(R.id.tv_bbgx_bbh).text = versionName

        //判断是否更新
        if (MainActivity.getInstance().isIs_newapp()) {
            findViewById<TextView>(R.id.tv_bbgx_bbh).setTextColor(ZBColor.getRed(this))
        } else {
            findViewById<TextView>(R.id.tv_bbgx_bbh).setTextColor(ZBColor.getGray(this))
        }

        mCheckUpdateOnNext = object : SubscriberOnNextListener2<AppVersionResult> {
            override fun onNext(appVersionResult: AppVersionResult) {
                // Example: server build "12" with installed versionCode 11 gives 12 > 11, so the
                // dialog is shown. A build of "11" shows the up-to-date toast. A build that is not
                // a decimal integer makes parseInt throw NumberFormatException.
                if (Integer.parseInt(appVersionResult.build) > versionCode) {
                    mUpdateURL = appVersionResult.url
                    mDescription = appVersionResult.description
                    showDialog()
                } else {
                    UIHelper.ToastMessage(context, R.string.version_isnew)
                }
            }
        }
    }

    //显示提示框
    private fun showDialog() {
        // The description is set on each show, so the popup reflects the latest check. The popup
        // is non-null here because initView created it.
        val contentTextView = otcConfirmPopup!!.contentTextView
        contentTextView.text = mDescription
        otcConfirmPopup!!.show()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // A fresh bundle is made for each click. Only the two web-page branches fill it, with a
        // title, a url and type "1".
        val bundle = Bundle()
        when (view?.id) {
            //版本更新
            R.id.rl_bbgx -> checkUpdateVersion()
            //语言设置
            R.id.rl_yysz -> {
                UIHelperKotlin.showLanguageSetting(context)
            }
            //下载帮助
            R.id.rl_xzbz -> {
                UIHelperKotlin.showDownloadHelp(context)
            }
            //用户协议
            R.id.rl_xysm -> {
                bundle.putString("title", getString(R.string.user_xysm))
                bundle.putString("url", SharedPreUtils.getInstance().agreementUrl)
                bundle.putString("type", "1")
                UIHelper.showWeb(context, bundle)
            }
            //打赏开发者
            R.id.ll_dgs -> {
                userSelect!!.show()
            }
            //视频教程入口
            R.id.rl_spjc -> {
                UIHelper.showDefaultBrowser(context, SharedPreUtils.getInstance().videoTutorialUrl)
            }
            //帮助中心
            R.id.rl_bzzx -> {
                bundle.putString("title", getString(R.string.user_bzzx))
                bundle.putString("url", SharedPreUtils.getInstance().helpUrl)
                bundle.putString("type", "1")
                UIHelper.showWeb(context, bundle)
            }
            //连续点击后显示网络配置
            R.id.img_about_logo -> {
                // clickCout starts at 0 and is incremented after this check, so the hidden rows
                // become visible on the sixth tap. After that the count passes 5 and this branch
                // does nothing more.
                if (clickCout == 5) {
                    findViewById<RelativeLayout>(R.id.rl_wlkh).visibility = View.VISIBLE
                    findViewById<View>(R.id.line_host).visibility = View.VISIBLE
                }
                clickCout++
            }
            //选择渠道 人民币
            R.id.bnt_select_subject_1 -> {
                UIHelper.showRewardActivity(context)
                userSelect!!.dismiss()
            }
            //选择渠道 虚拟币
            R.id.bnt_select_subject_2 -> {
                // The virtual-currency donation needs a logged-in user. Otherwise the login screen
                // opens instead. The chooser is dismissed in both cases.
                if (is_login())
                    UIHelper.showRewardDeveloper(context)
                else
                    UIHelper.showLogin(context)
                userSelect!!.dismiss()
            }
            //确定更新
            R.id.btn_otc_confirm_commit -> {
                otcConfirmPopup!!.dismiss()
                // mUpdateURL is set in onNext just before the popup is shown, so it is filled
                // whenever this confirm button is reachable through that popup.
                val uri = Uri.parse(mUpdateURL)
                val it = Intent(Intent.ACTION_VIEW, uri)
                startActivity(it)
            }
            //网络配置
            R.id.rl_wlkh -> UIHelper.showSwitchHost(context)
        }
    }

    //判断版本更新
    fun checkUpdateVersion() {
        // The subscriber is tied to this activity and delivers the parsed AppVersionResult to
        // mCheckUpdateOnNext, which initView must already have assigned.
        HttpMethods.getInstanceVip()
                .updateAppVersion(ProgressSubscriber2(mCheckUpdateOnNext, this, false, false))
    }

    /**
     * Counts logo taps for the hidden network-configuration row. It is a property initialised when
     * the activity is constructed, even though it is declared last.
     */
    private var clickCout: Int = 0
}
