/*
 * Drives the account-and-password login screen. initData restores the saved name and country code,
 * and initViewData and initView fill and wire the form. A tap on the login button runs logical()
 * validation and then a sliding check dialog, whose success calls login(). The base class answers
 * through the LoginImplement and VerifyUIImplement callbacks registered here: success() stores the
 * password and closes the screen, while onNextLogical() sends responses that need further checks
 * to SafePwdFragment or ConfirmFragment. The chosen country comes back as an event message handled
 * in getMessage().
 */
package com.fentera.zbt.moudle.user.login_register

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.view.EditTextWithDelete
import com.synerel.sibi.view.LoginEditTextLinearViewNew
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.CountryModel
import com.fentera.zbt.http.bean.LoginModel
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.view.dialog.SlidingVerDialog

import java.util.regex.Matcher
import java.util.regex.Pattern

class LoginFragment : BaseLoginFragment(), BaseLoginFragment.LoginImplement, BaseLoginFragment.VerifyUIImplement {
    /**
     * Set from the "tag" argument in initData. It is 0 when the fragment was built by the
     * no-argument newInstance, because getInt on an empty Bundle returns 0. Only the value 2
     * changes behaviour, in success().
     */
    private var tag: Int? = 0

    companion object {
        fun newInstance(): LoginFragment = with(Bundle()) {
            LoginFragment().apply { arguments = this@with }
        }

        /**
         * Inside apply, putInt resolves to the outer Bundle receiver of with, not to the fragment.
         * A null tag throws at tag!!.
         */
        fun newInstance(tag: Int?): LoginFragment = with(Bundle()) {
            LoginFragment().apply {
                putInt("tag", tag!!)
                arguments = this@with
            }
        }
    }

    override fun getSupportSwipBack(): Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_user_login
    }

    override fun getRigisterEventBus(): Boolean = true

    /**
     * userName and countryCode are base-class fields. Reading them here lets initViewData prefill
     * the form with the last stored login.
     */
    override fun initData() {
        userName = UserDataHandle.getLoginName()
        countryCode = UserDataHandle.getLoginCode()
        tag = arguments!!.getInt("tag")
    }

    override fun initViewData() {
        super.initViewData()
        implementInterface()
        ////电话号码前边加号 国家区号
        set_country_code()
        this.view!!.findViewById<EditTextWithDelete>(R.id.ed_name_login).setText(userName)
        // Puts the cursor after the prefilled name so the user can keep typing or delete from the
        // end.
        this.view!!.findViewById<EditTextWithDelete>(R.id.ed_name_login).setSelection(this.view!!.findViewById<EditTextWithDelete>(R.id.ed_name_login).text.length)
    }

    /**
     * Registers this fragment with the base class as both the login callback and the
     * verification-UI callback, so its success, onNextLogical and v* methods are the ones invoked.
     */
    fun implementInterface() {
        setLoginImplement(this)
        setVerifyUIImplement(this)
    }


    override fun initView() {
        this.view!!.findViewById<EditTextWithDelete>(R.id.ed_name_login)?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A string of 1 to 11 digits counts as a phone number (userType 1). Anything else,
                // including an empty field or a 12-digit string, is userType 2. For example
                // "13800001111" gives 1 and "a1" gives 2.
                var pattern: Pattern = Pattern.compile("^[0-9]{1,11}\$")
                var isNum: Matcher = pattern.matcher(s.toString())
                if (isNum.matches()) { //是否是手机号码
                    userType = 1
                } else {
                    userType = 2
                }
                // The country-code selector is shown after every edit, whichever type was
                // detected.
                setCountryVisible(true)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        this.view!!.findViewById<LoginEditTextLinearViewNew>(R.id.ll_name_login)?.setEditText(this.view!!.findViewById<EditTextWithDelete>(R.id.ed_name_login))
        this.view!!.findViewById<LoginEditTextLinearViewNew>(R.id.ll_pwd_login)?.setEditText(this.view!!.findViewById<EditText>(R.id.ed_pwd_login))
        this.view!!.findViewById<CheckBox>(R.id.cb_login_pwd)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    // Both branches use the text class; only the password variation changes.
                    this@LoginFragment.view!!.findViewById<EditText>(R.id.ed_pwd_login)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    this@LoginFragment.view!!.findViewById<EditText>(R.id.ed_pwd_login)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                //设置切换后光标在最后
                this@LoginFragment.view!!.findViewById<EditText>(R.id.ed_pwd_login)?.setSelection(this@LoginFragment.view!!.findViewById<EditText>(R.id.ed_pwd_login).text.length)
            }
        })
        this.view!!.findViewById<LinearLayout>(R.id.ll_header_left)?.setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tv_register)?.setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tv_forget)?.setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.btn_login)?.setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.ll_code_name)?.setOnClickListener(this)
    }

    fun set_country_code() {
        // Renders the code with a leading plus, so countryCode "86" shows "+86". Nothing happens
        // if the layout lacks the label.
        if (this.view!!.findViewById<TextView>(R.id.tv_country_code) != null) {
            this.view!!.findViewById<TextView>(R.id.tv_country_code).setText("+" + countryCode)
        }
    }

    fun setCountryVisible(is_visible: Boolean) {
        if (this.view!!.findViewById<LinearLayout>(R.id.ll_code_name) != null) {
            val c = this.view!!.findViewById<LinearLayout>(R.id.ll_code_name)
            if (is_visible) {
                // The slide-in animation is applied only when the selector goes from hidden to
                // visible, so repeated calls from onTextChanged do not restart it.
                if (!c.isShown) {
                    val showAnim = AnimationUtils.makeInAnimation(activity, true)
                    c.animation = showAnim
                    c.visibility = View.VISIBLE
                }
            } else {
                if (c.isShown) {
                    c.visibility = View.GONE
                }
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ll_header_left -> {//返回
                _mActivity.finish()
            }
            R.id.btn_login -> {//登录
                showSlidingVerDialog()
            }
            R.id.tv_register -> {//注册
                // Register and forgot password open the same RegisterFragment and differ only in
                // the argument passed: 1 for register, 2 for forgot password.
                start(RegisterFragment.newInstance(1))
            }
            R.id.tv_forget -> {//忘记密码
                start(RegisterFragment.newInstance(2))
            }
            R.id.ll_code_name -> {//国家选择
                start(CountryFragment.newInstance())
            }
        }
    }

    //需要进一步验证时跳转到对应验证页面
    override fun onNextLogical(t: ResultModel?) {
        // Only these five result codes lead to another screen. Any other code, or a null t, does
        // nothing here.
        if (arrayListOf<Int>(APIServerManager.ApiResultCode.need_graph.code, APIServerManager.ApiResultCode.need_safe.code, APIServerManager.ApiResultCode.google_auth.code, APIServerManager.ApiResultCode.nonlocal_auth.code, APIServerManager.ApiResultCode.multiple_auth.code)
                        .any { it == t?.code }) {
            try {
                // If data is not a JSON value, the cast throws. The catch then only logs the
                // error, and no page is opened.
                val user = JSONObject.toJavaObject(t?.data as JSON?, LoginModel::class.java)
                val code_ls = t?.code
                val info_ls = t?.info
                val token_ls = user.token
                val userInfo = user.userInfo
                val userName_ls: String? = userInfo?.userName
                val userId_ls = userInfo?.userId
                // The password is stored before navigation, the same as in success().
                UserDataHandle.saveLogigPwd(loginPwd)
                if (APIServerManager.ApiResultCode.need_safe.code == t?.code) {//安全密码验证
                    start(SafePwdFragment.newInstance(userId_ls, userName_ls, token_ls, code_ls, info_ls))
                } else {
                    // Every other listed code (graph, Google, nonlocal or multiple authentication)
                    // goes to ConfirmFragment with the same id, name, token, code and info values.
                    start(ConfirmFragment.newInstance(userId_ls, userName_ls, token_ls, code_ls, info_ls))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private var mSlidingVerDialog: SlidingVerDialog? = null
    //登录
    fun showSlidingVerDialog() {
        // Validation runs first, so the dialog opens only when both name and password are
        // non-empty.
        if (logical()) {
            if (mSlidingVerDialog != null) {
                mSlidingVerDialog = null
            }
            // A new dialog is built on each tap with the current userName. The slide distance
            // passed to success is ignored, and login() is called directly.
            mSlidingVerDialog = SlidingVerDialog(_mActivity as Activity, userName, object : SlidingVerDialog.OnVerListener {
                override fun success(move: Int) {
                    login()
                }
            })
            mSlidingVerDialog?.show()
        }
    }


    //获取图形验证码
    fun getImageCode() {
        UserSource.instance().getImageCode()
    }

    //登录表单逻辑处理
    override fun logical(): Boolean {
        // Both values are written to the base-class fields even when validation fails, so later
        // steps use what was on screen at the last tap. The name is checked before the password,
        // so at most one toast appears.
        userName = GetText.getText(this.view!!.findViewById<EditTextWithDelete>(R.id.ed_name_login))
        loginPwd = GetText.getText(this.view!!.findViewById<EditText>(R.id.ed_pwd_login))
        if (userName.isNullOrEmpty()) {
            ToastUtils.toast(getResString(R.string.user_dlzh_hint))
            return false
        }
        if (loginPwd.isNullOrEmpty()) {
            ToastUtils.toast(getResString(R.string.user_dlmm_hint))
            return false
        }
        return true
    }

    override fun success() {
        UserDataHandle.saveLogigPwd(loginPwd)
        // Only tag 2 triggers EventBusUtils.openZWorGesture. The default tag 0 just closes the
        // screen.
        if (tag != null && tag == 2) {
            EventBusUtils.openZWorGesture()
        }
        // Goes back through the activity, then hides the soft keyboard via the activity.
        _mActivity.onBackPressed()
        Tools.hideSoftInput(_mActivity)
    }

    override fun verify() {


    }

    /**
     * A passed verification continues into loginContract(). verify, vcancel and vfail leave the
     * screen unchanged.
     */
    override fun vsuccess() {
        loginContract()
    }

    override fun vcancel() {


    }

    override fun vfail() {

    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (isAdded) {//判断当前fragment是否被添加,如果没被添加isAdded()返回false,如果已被添加返回true
            if (EventBusUtils.isAPP_COUNTRY(msg)) {
                // The cast assumes a country event always carries a CountryModel in obj. Its code
                // becomes the new countryCode and the label is redrawn, so code 44 shows "+44".
                val country = msg.obj as CountryModel
                countryCode = country.code.toString()
                set_country_code()
            }
        }
    }
}
