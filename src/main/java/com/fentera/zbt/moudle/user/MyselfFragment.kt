/*
 * Shows the logged-in user's account details taken from UserDataHandle, with a fallback label for
 * each missing field. It also handles the row taps: back, logout, identity verification, and
 * binding a phone or email. The fragment listens on the event bus, and a user-info refresh message
 * rebuilds the page from the stored data. initData must run before initView, because initView only
 * reads the userInfo field that initData sets.
 */
package com.fentera.zbt.moudle.user

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import com.hyphenate.chat.EMClient
import com.synerel.sibi.R
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.UserInfoModel
import com.fentera.zbt.moudle.user.safe.IdentityAuthStatusAnalyse
import com.fentera.zbt.moudle.user.safe.SafetyEmailAuthActivity
import com.fentera.zbt.utils.EventBusUtils
import com.zb.xiezuofei.zbt.base.BarBaseFragment
import kotlinx.android.synthetic.main.zbt_user_myself.*

/**
 * 我的账户信息
 *
 */
class MyselfFragment : BarBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.zbt_user_myself
    }

    // Snapshot of the stored user, refreshed only by initData.
    private var userInfo: UserInfoModel? = null

    override fun initData() {
        userInfo = UserDataHandle.getUserInfo()
    }

    override fun initView() {
        setBaseToolbar()
        setTitle(getResString(R.string.label_myself))

        // Each row shows the stored value, or the given fallback string when the value is null or
        // empty.
        setText(txt_account, userInfo?.userName, R.string.label_myself_not_set)
        setText(txt_name, "", R.string.label_myself_not_set) // 暂时没有这个字段
        setText(txt_phone, userInfo?.mobile, R.string.label_myself_unbound)
        setText(txt_email, userInfo?.email, R.string.label_myself_unbound)
        setText(txt_real_name, userInfo?.realName, R.string.label_myself_not_set)

        llayout_login_out.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        llayout_switch.setOnClickListener(this)
        llayout_identification.setOnClickListener(this)
        llayout_email.setOnClickListener(this)
        if (userInfo?.mobile == null || userInfo?.mobile?.isEmpty() ?: true) {
            llayout_phone.setOnClickListener(this)
        }
        if (userInfo?.email == null || userInfo?.email?.isEmpty() ?: true) {
            llayout_phone.setOnClickListener(this)
        }

        // The identification label is visible only for a certified user.
        if (userInfo!!.isCertification()) {
            txt_identification.visibility = View.VISIBLE
        } else {
            txt_identification.visibility = View.GONE
        }
    }

    // Both null and "" fall back to the resource text. For example, a null mobile shows the
    // unbound label.
    fun setText(tv: TextView, value: String?, txtId: Int) {
        var tmp = value
        if (tmp == null || tmp!!.isEmpty()) {
            tmp = getResString(txtId)
        }
        tv.text = tmp
    }

    companion object {
        fun newInstance(): MyselfFragment {
            val args = Bundle()
            val fragment = MyselfFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_back -> {
                _mActivity?.onBackPressed()
            }
            // Logout clears the saved login password, ends the local session and notifies
            // listeners. It then logs out of the EMClient chat session and leaves the page.
            R.id.llayout_login_out -> {
                UserDataHandle.saveLogigPwd("")
                UserDataHandle.exitLogin()
                //通知更新相关数据
                EventBusUtils.exitLogin()
                /** 关闭环信 */
                EMClient.getInstance().logout(true)

                _mActivity.onBackPressed()
            }
            R.id.llayout_identification -> {
                IdentityAuthStatusAnalyse(activity).doStatusAnalyse()
            }
            // Opens the verification screen with doAuthMobile=true, and only while no mobile
            // number is stored.
            R.id.llayout_phone -> {
                if (userInfo?.mobile == null || userInfo?.mobile?.isEmpty() ?: true) {
                    var intent = Intent(activity, SafetyEmailAuthActivity::class.java)
                    intent.putExtra("doAuthMobile", true)
                    startActivity(intent)
                }
            }
            R.id.llayout_email -> {
                // Opens the same verification screen without the mobile flag, so it is used for
                // email binding, and only while no email is stored.
                if (userInfo?.email == null || userInfo?.email?.isEmpty() ?: true) {
                    var intent = Intent(activity, SafetyEmailAuthActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    override fun getRigisterEventBus(): Boolean {
        return true
    }

    // On a refresh-user-info message, reloads the user and rebuilds every row and listener from
    // it.
    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (EventBusUtils.isRefreshUserInfo(msg)) {
            initData()
            initView()
        }
    }

}
