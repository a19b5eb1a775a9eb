/*
 * Lets a user whose login returned the need_safe result set a safe password. newInstance packs the
 * user id, name, token, result code and info message into arguments, and initData copies them into
 * base-class fields. initView reuses the confirm layout with both safe-password rows shown.
 * Tapping confirm calls doSetSafePwd() from the base class. The registered callbacks then continue
 * with doSetSafePwd2() on verification success and, on final success, save the name and restart
 * LoginActivity.
 */
package com.fentera.zbt.moudle.user.login_register

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.synerel.sibi.R
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.view.LoginEditTextLinearView
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.moudle.user.LoginActivity
import com.fentera.zbt.utils.GetText
import com.fentera.zbt.utils.ToastUtils

class SafePwdFragment : BaseLoginFragment(), BaseLoginFragment.RegisterImplement, BaseLoginFragment.VerifyUIImplement {
    companion object {
        /**
         * A null userId or code is stored as 0. The strings may be stored as null and are replaced
         * by empty text in initData.
         */
        fun newInstance(userId: Int?, userName: String?, token: String?, code: Int?, info: String?): SafePwdFragment = with(Bundle()) {
            putInt("userId", userId ?: 0)
            putString("userName", userName)
            putString("token", token)
            putInt("code", code ?: 0)
            putString("info", info)
            SafePwdFragment().apply { arguments = this@with }
        }
    }

    var code: Int = 0
    /**
     * Holds the server message from the login result, which initView shows as the page subtitle in
     * tv_title2_login.
     */
    var info: String = ""
    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_user_login_confirm
    }

    /**
     * getInt returns 0 for a missing key, so the elvis default matters only when arguments itself
     * is null.
     */
    override fun initData() {
        val bundle = arguments
        code = bundle?.getInt("code") ?: 0
        info = bundle?.getString("info") ?: ""
        userId = bundle?.getInt("userId") ?: 0
        token = bundle?.getString("token") ?: ""
        userName = bundle?.getString("userName") ?: ""
    }

    override fun initView() {
        this.view!!.findViewById<LinearLayout>(R.id.ll_exchange_header).setBackgroundResource(R.color.white)
        this.view!!.findViewById<LinearLayout>(R.id.ll_root_view).setBackgroundResource(R.color.white)
        this.view!!.findViewById<TextView>(R.id.tv_header_title).setText(getResString(R.string.user_zjmmsz))
        this.view!!.findViewById<LinearLayout>(R.id.ll_header_left).setOnClickListener(this)
        this.view!!.findViewById<LoginEditTextLinearView>(R.id.ll_spwd_login).visibility = View.VISIBLE;
        this.view!!.findViewById<LoginEditTextLinearView>(R.id.ll_spwd_login2).visibility = View.VISIBLE;
        // The name field is filled from the arguments, showing which account the safe password is
        // for.
        this.view!!.findViewById<EditText>(R.id.ed_name_login).setText(userName)
        this.view!!.findViewById<TextView>(R.id.tv_title2_login).setText(info)
        this.view!!.findViewById<LoginEditTextLinearView>(R.id.ll_spwd_login).setEditText(this.view!!.findViewById<EditText>(R.id.ed_spwd_login))
        this.view!!.findViewById<LoginEditTextLinearView>(R.id.ll_spwd_login2).setEditText(this.view!!.findViewById<EditText>(R.id.ed_spwd_login2))
        // Both safe-password fields switch visibility together, but only the first field has its
        // cursor moved to the end.
        this.view!!.findViewById<CheckBox>(R.id.cb_login_pwd)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    this@SafePwdFragment.view!!.findViewById<EditText>(R.id.ed_spwd_login)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    this@SafePwdFragment.view!!.findViewById<EditText>(R.id.ed_spwd_login2)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    this@SafePwdFragment.view!!.findViewById<EditText>(R.id.ed_spwd_login)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    this@SafePwdFragment.view!!.findViewById<EditText>(R.id.ed_spwd_login2)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                //设置切换后光标在最后
                this@SafePwdFragment.view!!.findViewById<EditText>(R.id.ed_spwd_login)?.setSelection(this@SafePwdFragment.view!!.findViewById<EditText>(R.id.ed_spwd_login).text.length)
            }
        })
        this.view!!.findViewById<Button>(R.id.btn_login).setText(getResString(R.string.user_qr))
        this.view!!.findViewById<Button>(R.id.btn_login).setOnClickListener(this)
    }

    override fun initViewData() {
        super.initViewData()
        implementInterface()
    }

    fun implementInterface() {
        setRegisterImplement(this)
        setVerifyUIImplement(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ll_header_left -> {//返回
                _mActivity.onBackPressed()
            }
            R.id.btn_login -> {//确认
                doSetSafePwd()
            }
        }

    }


    /**
     * Checks run in this order and stop at the first failure with one toast: empty first field,
     * format rejected by UIHelper.ispsd, empty confirmation, then mismatch. For example, two
     * matching entries that fail ispsd stop at the second check.
     */
    override fun logical(): Boolean {
        //拿到用户填写信息
        safePwd = GetText.getText(this.view!!.findViewById<EditText>(R.id.ed_spwd_login))

        if (safePwd.isNullOrEmpty()) {
            ToastUtils.toast(getResString(R.string.user_zjmm_hint))
            return false
        }
        if (!UIHelper.ispsd(safePwd)) {
            ToastUtils.toast(getResString(R.string.user_safe_pwd_format_error))
            return false
        }
        val safePwd2 = GetText.getText(this.view!!.findViewById<EditText>(R.id.ed_spwd_login2))
        if (safePwd2.isNullOrEmpty()) {
            ToastUtils.toast(getResString(R.string.zbt_c2c_operation123))
            return false
        }
        // safePwd2 is non-empty at this point, so equals compares the two entered strings exactly,
        // case included.
        if (!safePwd2.equals(safePwd)) {
            ToastUtils.toast(getResString(R.string.zbt_c2c_operation124))
            return false
        }
        return true
    }

    /**
     * The name is stored under the login name that LoginFragment reads in initData, so the fresh
     * LoginActivity started here opens with it prefilled.
     */
    override fun success() {
        UserDataHandle.saveLoginName(userName)
        _mActivity.finish()
        startActivity(Intent(_mActivity, LoginActivity::class.java))
    }

    /**
     * Verification success moves on to the second step, doSetSafePwd2(). Cancellation and failure
     * do nothing.
     */
    override fun vsuccess() {
        doSetSafePwd2()
    }

    override fun vcancel() {
    }

    override fun vfail() {

    }
}
