/*
 * Shows a second security check after login and collects the codes it needs before submitting
 * again. initData reads userId, userName, token, code and info from the arguments that newInstance
 * builds, and initView shows userName and info. Depending on code, initViewData shows the
 * Google-code row, the dynamic-code row, or both. implementInterface registers this fragment as
 * the base class's login, send-code and verify callbacks, so the inherited flows call back into
 * logical, onTick/onFinish, success and vsuccess. The clicks start those flows through sendCode,
 * doLoginAuth and doLoginAuth2.
 */
package com.fentera.zbt.moudle.user.login_register

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.synerel.sibi.R
import com.fentera.zbt.Constants
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.utils.GetText
import com.fentera.zbt.utils.ToastUtils
import kotlinx.android.synthetic.main.zbt_fragment_user_login_confirm.*

/**
 * 安全校验
 */
class ConfirmFragment : BaseLoginFragment() , BaseLoginFragment.LoginImplement, BaseLoginFragment.SendCode, BaseLoginFragment.VerifyUIImplement {

    var code: Int = 0
    var info = ""

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_user_login_confirm
    }

    override fun initData() {
        val bundle = arguments
        // getInt already gives 0 for a missing key, so the elvis fallbacks only act when the
        // Bundle itself is null.
        code = bundle?.getInt("code") ?: 0
        info = bundle?.getString("info")  ?: ""
        userId = bundle?.getInt("userId") ?: 0
        token = bundle?.getString("token")  ?: ""
        userName = bundle?.getString("userName")  ?: ""
    }

    override fun initView() {
        ll_header_left.setOnClickListener(this)
        // 展示区
        ed_name_login.setText(userName)
        tv_title2_login.text = info
        // 核心区
        ll_dtyzm_login.setEditText(view!!.findViewById<EditText>(R.id.ed_dtyzm_login))
        ll_ggyz_login.setEditText(view!!.findViewById<EditText>(R.id.ed_ggyz_login))
        bnt_dtyzm_login.setOnClickListener(this)
        bnt_ggyzm_login.setOnClickListener(this)
        // 提交区
        btn_login.setOnClickListener(this)

    }

    override fun initViewData() {
        super.initViewData()
        // 安全校验 set interface
        implementInterface()

        // 逻辑处理
        when (code) {
            APIServerManager.ApiResultCode.google_auth.code -> {// 谷歌验证
                ll_ggyz_login.visibility = View.VISIBLE
            }
            APIServerManager.ApiResultCode.nonlocal_auth.code  -> {// 异地验证
                ll_dtyzm_login.visibility = View.VISIBLE
            }
            APIServerManager.ApiResultCode.multiple_auth.code -> {// 安全验证
                ll_ggyz_login.visibility = View.VISIBLE
                ll_dtyzm_login.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_header_left -> {// 功能按钮
                _mActivity.onBackPressed()
            }
            R.id.bnt_dtyzm_login -> {// 发送动态验证码
                sendCode(Constants.SendCodeType.nonlocal, true)
            }
            R.id.btn_login -> {// 认证按钮
                doLoginAuth()
            }
            R.id.bnt_ggyzm_login -> {// 粘贴谷歌验证码
                // Only non-empty clipboard text replaces the field, and the cursor is then moved
                // to the end.
                if (activity?.let { GetText.pasteText(it) } != "") {
                    googleCode = activity?.let { GetText.pasteText(it) }.toString()
                    ed_ggyz_login.setText(googleCode)
                    ed_ggyz_login.setSelection(ed_ggyz_login.text.length)  //将光标移至文字末尾
                }
            }
        }
    }

    // Checks only rows that are currently shown; isShown is false if the row or any parent is
    // hidden. The dynamic code is checked before the Google code, and the first empty one shows a
    // toast and stops. The codes read here go into the inherited dynamicCode and googleCode
    // fields.
    override fun logical(): Boolean {
        if(ll_dtyzm_login.isShown) {// 判断是否显示中
            dynamicCode = GetText.getText(view!!.findViewById<EditText>(R.id.ed_dtyzm_login))
            if (dynamicCode.isNullOrEmpty()) {
                ToastUtils.toast(getResString(R.string.user_dtyzm_hint))
                return false
            }
        }
        if(ll_ggyz_login.isShown) {// 判断是否显示中
            googleCode = GetText.getText(view!!.findViewById<EditText>(R.id.ed_ggyz_login))
            if (googleCode.isNullOrEmpty()) {
                ToastUtils.toast(getResString(R.string.user_ggyzm_hint))
                return false
            }
        }
        return true
    }

    /**
     * 接口 安全校验 set interface
     */
    fun implementInterface() {
        setLoginImplement(this)
        setSendCode(this)
        setVerifyUIImplement(this)
    }

    override fun verify() {
    }

    // Always true, so requesting a dynamic code has no extra check in this fragment.
    override fun sendLogical(): Boolean {
        return true
    }

    override fun sendCode() {
    }

    // Restores the button label and lets it be tapped again once the countdown ends.
    override fun onFinish() {
        view!!.findViewById<Button>(R.id.bnt_dtyzm_login).text = getResString(R.string.user_hqyzm)
        view!!.findViewById<Button>(R.id.bnt_dtyzm_login).isClickable = true
    }

    // Integer division drops the remainder; 59999 ms shows as "59" followed by the unit string.
    override fun onTick(millis: Long) {
        view!!.findViewById<Button>(R.id.bnt_dtyzm_login).isClickable = false
        view!!.findViewById<Button>(R.id.bnt_dtyzm_login).text = (millis / 1000).toString()  + getResString(R.string.user_maio)
    }

    override fun success() {
        // Finishes the whole host activity, not only this fragment.
        _mActivity.finish()
    }

    override fun vsuccess() {
        // 二次登录
        doLoginAuth2()
    }

    override fun vcancel() {

    }

    override fun vfail() {

    }

    companion object {
        /**
         * Null ints are stored as 0. Null strings are stored as null, and initData reads them back
         * as "".
         */
        fun newInstance(userId: Int?, userName: String?, token: String?, code: Int?, info: String?) =
                ConfirmFragment().apply {
                    arguments = Bundle().apply {
                        putInt("userId", userId ?: 0)
                        putString("userName", userName)
                        putString("token", token)
                        putInt("code", code ?: 0)
                        putString("info", info)
                    }
                }
    }
}
