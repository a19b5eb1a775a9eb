/*
 * Base fragment for login, registration, password recovery and verification-code screens.
 * Subclasses fill the protected form fields and install callback interfaces. Each action then
 * builds a positional list of strings for a UserSource call. All those calls share one observer,
 * built in initViewData. The observer checks the result code and dispatches on the result's method
 * name to the installed callbacks. Most actions come in pairs: the plain method validates through
 * a callback and triggers the verify UI, while the "2" method sends the request. initViewData must
 * run first, since it creates the observer and the 60-second resend timer.
 */
package com.fentera.zbt.moudle.user.login_register

import android.os.CountDownTimer

import com.alibaba.fastjson.JSONObject
import com.synerel.sibi.tool.SharedPreUtils
import com.fentera.zbt.Constants
import com.fentera.zbt.bean.ContractLoginBean
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.ExceptionHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.LoginModel
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.ContractLoginApiSource
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.ToastUtils
import com.zb.xiezuofei.zbt.base.BaseFragment

import io.reactivex.disposables.Disposable

import java.util.ArrayList

abstract class BaseLoginFragment : BaseFragment() {
    protected var token = ""
    protected var cardId = ""//身份证号
    protected var userId: Int = 0

    protected var countryCode = "" // 用户手机区号
    /**
     * Selects the list layout in register2, changeLoginPwd2 and changeSafePwd2: 1 sends
     * countryCode, any other value sends a fixed placeholder.
     */
    protected var userType = 1 // 用户类型 1:手机用户 2:邮箱用户
    protected var userName = "" // 用户名
    protected var imgCode = "" // 图形验证码
    protected var dynamicCode = "" // 动态验证码
    protected var googleCode = "" // 谷歌验证码
    protected var recommendCode = "" // 推荐码
    protected var loginPwd = "" // 登陆密码
    protected var safePwd = "" // 安全密码

    protected var codeType = 0
    protected var register_or_changePwd = 0

    /**
     * These stay null until the setters are called; with a null implementation the "?.logical() !=
     * true" guards return early and nothing is sent.
     */
    private var loginImplement: LoginImplement? = null
    private var registerImplement: RegisterImplement? = null
    private var sendCode: SendCode? = null
    private var verifyUIImplement: VerifyUIImplement? = null

    /**
     * Receives every response whose code is not success; the default ignores it.
     */
    open fun onNextLogical(t: ResultModel?) {}

    override fun initViewData() {
        super.initViewData()
        // Until this runs, onNext is null and any request is given a null observer.
        onNext()
        // Counts down 60 000 ms, ticking every 1000 ms, so onTick fires roughly 60 times before
        // onFinish.
        timecount = TimeCount((60 * 1000).toLong(), 1000)

    }

    /**
     * 常规登陆
     */
    protected fun login() {
        // The comparison with true treats a missing implementation the same as a failed check.
        if (loginImplement?.logical() != true) return
        // Only notifies VerifyUIImplement.vsuccess; the actual request is sent by login2.
        startSimpleVerifyUI()
    }

    /**
     * 常规登陆
     */
    protected fun login2() {
        // Entries are positional: type, name, country code, password. Changing the order changes
        // what the server receives.
        val loginModel = mutableListOf<String>()
        loginModel.add(userType.toString())
        loginModel.add(userName)
        loginModel.add(countryCode)
        loginModel.add(loginPwd)
        UserSource.instance().doLogin(loginModel, onNext)
    }

    /**
     * 常规登陆
     */
    protected fun loginContract() {
        // On success LoginContractObserver stores the returned token and then calls login2, so the
        // regular login follows the contract login.
        ContractLoginApiSource.instance().doLogin(hashMapOf("username" to userName, "password" to loginPwd), LoginContractObserver())
    }

    /**
     * 谷歌验证登陆
     */
    protected fun doLoginAuth() {
        if (loginImplement?.logical() != true) return
        startSimpleVerifyUI()
    }

    /**
     * 谷歌验证登陆
     */
    protected fun doLoginAuth2() {
        // Positional list of token, userId, dynamic code and Google code; token and userId are
        // whatever the fields hold at call time.
        val authModel = mutableListOf<String>()
        authModel.add(token)
        authModel.add(userId.toString())
        authModel.add(dynamicCode)
        authModel.add(googleCode)
        UserSource.instance().doLoginAuth(authModel, onNext)
    }


    /**
     * 注册
     */
    protected fun register() {
        if (registerImplement?.logical() != true) return
        startSimpleVerifyUI()
    }

    /**
     * 注册
     */
    protected fun register2() {
        val registerModel = ArrayList<String>()
        registerModel.clear()
        registerModel.add(userType.toString())
        registerModel.add(userName)

        if (userType == 1) {
            registerModel.add(countryCode)
        } else {
            // Non-phone users always send "86" in the country-code slot, so the list keeps six
            // entries.
            registerModel.add("86")
        }

        registerModel.add(dynamicCode)
        registerModel.add(loginPwd)
        registerModel.add(recommendCode)
        //注册
        UserSource.instance().doRegister(registerModel, onNext)
    }

    /**
     * 注册-验证
     */
    protected fun doSetSafePwd() {
        if (registerImplement?.logical() != true) return
        startSimpleVerifyUI()
    }

    /**
     * 注册 - 设置安全密码
     */
    protected fun doSetSafePwd2() {
        val setSafePwdModel = mutableListOf<String>()
        setSafePwdModel.add(token)
        setSafePwdModel.add(userId.toString())
        setSafePwdModel.add(safePwd)
        //设置安全密码

        UserSource.instance().doSetSafePwd(setSafePwdModel, onNext)
    }


    /**
     * 忘记密码
     */
    protected fun changeLoginPwd() {
        // Reuses register(), so validation goes through registerImplement rather than a separate
        // callback.
        register()
    }

    /**
     * 忘记密码
     */
    protected fun changeLoginPwd2() {
        val changeLoginPwdModel = ArrayList<String>()
        changeLoginPwdModel.clear()
        changeLoginPwdModel.add(userType.toString())
        changeLoginPwdModel.add(userName)
        if (userType == 1) {
            changeLoginPwdModel.add(countryCode)
        } else {
            // An empty string holds the country-code slot for email users, keeping cardId and
            // loginPwd at the same positions.
            changeLoginPwdModel.add("")
        }
        changeLoginPwdModel.add(dynamicCode)
        changeLoginPwdModel.add(cardId)
        changeLoginPwdModel.add(loginPwd)
        UserSource.instance().doFindLoginPwd(changeLoginPwdModel, onNext)
    }


    /**
     * 忘记密码 设置新密码
     */
    protected fun changeSafePwd() {
        // Also routes through register(), sharing the RegisterImplement validation.
        register()
    }

    /**
     * 忘记密码 设置新密码
     */
    protected fun changeSafePwd2() {
        val changeSafePwdModel = ArrayList<String>()
        changeSafePwdModel.clear()
        changeSafePwdModel.add(userType.toString())
        changeSafePwdModel.add(userName)
        if (userType == 1) {
            changeSafePwdModel.add(countryCode)
        } else {
            // An empty placeholder keeps the list at eight entries whatever the user type.
            changeSafePwdModel.add("")
        }
        changeSafePwdModel.add(dynamicCode)
        changeSafePwdModel.add(imgCode)
        changeSafePwdModel.add(loginPwd)
        changeSafePwdModel.add(safePwd)
        UserSource.instance().doFindSafePwd(changeSafePwdModel, onNext)

    }

    /**
     * 发送验证码
     */
    protected fun sendCode(codeType: Int, is_email: Boolean) {
        // sendLogical gates the request; a null or false result sends nothing and leaves the timer
        // untouched.
        if (sendCode?.sendLogical() != true) return
        val sendValMap = mutableListOf<String>()
        sendValMap.add(codeType.toString())
        // The phone and email cases fill the same three slots in opposite ways. Phone gives
        // country code, phone number and an empty string; email gives two empty strings and then
        // the address. Either way the list ends with nine entries.
        if (!is_email) {
            sendValMap.add(countryCode)
            sendValMap.add(userName)
            sendValMap.add("")
        } else {
            sendValMap.add("")
            sendValMap.add("")
            sendValMap.add(userName)
        }

        sendValMap.add(imgCode)
        sendValMap.add("")
        sendValMap.add("")
        sendValMap.add(token)
        sendValMap.add(userId.toString())
        UserSource.instance().doSendCode(sendValMap, true, onNext)
    }


    /**
     * One observer instance serves every request, so success handling is chosen by the response's
     * method name, not by which call was made.
     */
    private var onNext: MyObserver<ResultModel>? = null

    private fun onNext() {
        onNext = object : MyObserver<ResultModel>() {

            override fun onStart(d: Disposable) {
                showLoading()
            }

            override fun onSuccess(value: ResultModel) {
                hideLoading()
                // The server's info text is shown for every successful response, whatever its
                // code.
                ToastUtils.toast(value.info)
                val code = value.code
                // Non-success codes stop here after onNextLogical, so no callback success() runs
                // for them.
                if (code != APIServerManager.ApiResultCode.success.code) {
                    onNextLogical(value)
                    return
                }
                val resultStr = value.method
                // Method names not listed below produce only the toast.
                when (resultStr) {
                    Constants.ApiName.DOSENDCODE -> {
                        // The countdown starts only after the server confirms the code was sent,
                        // and sendCode() is notified after that.
                        timecount?.start()
                        sendCode?.sendCode()
                    }
                    Constants.ApiName.DOLOGIN -> {
                        saveLoginUser(value.data)
                        loginImplement?.success()
                        EventBusUtils.loginSuccess()
                    }
                    Constants.ApiName.DOLOGINAUTH -> {
                        saveLoginUser(value.data)
                        loginImplement?.success()
                        EventBusUtils.loginSuccess()
                    }
                    Constants.ApiName.DOSETSAFEPWD -> {
                        registerImplement?.success()
                    }
                    Constants.ApiName.DOREGISTER -> {
                        // Registration saves the returned user like a login does, while the other
                        // password flows only signal success.
                        saveLoginUser(value.data)
                        registerImplement?.success()
                    }
                    Constants.ApiName.DOFINDLOGINPWD -> {
                        registerImplement?.success()
                    }
                    Constants.ApiName.DOFINDSAFEPWD -> {
                        registerImplement?.success()
                    }
                }
            }

            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
                // A null message is shown as an empty toast.
                ToastUtils.toast(e.message?:"")
                hideLoading()
            }
        }
    }

    /**
     * 用户登陆成功 保存用户登陆信息到本地
     */
    fun saveLoginUser(value: JSONObject?) {
        // Any exception from conversion or saving is caught here, so the following success()
        // callbacks still run.
        try {
            val loginModel = JSONObject.toJavaObject(value, LoginModel::class.java)
            UserDataHandle.saveLoginUser(loginModel)
            UserDataHandle.keepOldShellLogin(activity, loginModel)
        } catch (e: Exception) {
        }
    }

    fun setLoginImplement(loginImplement: LoginImplement?) {
        this.loginImplement = loginImplement
    }

    fun setRegisterImplement(registerImplement: RegisterImplement?) {
        this.registerImplement = registerImplement
    }

    fun setSendCode(sendCode: SendCode?) {
        this.sendCode = sendCode
    }

    interface LoginImplement {
        /**
         * 登陆逻辑
         */
        fun logical(): Boolean

        fun verify()

        /**
         * 登录成功
         */
        fun success()
    }

    interface RegisterImplement {
        fun logical(): Boolean

        fun success()
    }

    interface SendCode {
        /**
         * 逻辑
         */
        fun sendLogical(): Boolean

        /**
         * 发送验证码
         */
        fun sendCode()

        fun onTick(millisUntilFinished: Long)

        fun onFinish()
    }


    fun setVerifyUIImplement(verifyUIImplement: VerifyUIImplement?) {
        this.verifyUIImplement = verifyUIImplement
    }

    interface VerifyUIImplement {
        /**
         * 校验通过通知
         */
        fun vsuccess()

        /**
         * 取消校验通知
         */
        fun vcancel()

        /**
         * 校验失败通知
         */
        fun vfail()
    }

    /**
     * With no VerifyUIImplement set, nothing happens and the two-step flow stops.
     */
    fun startSimpleVerifyUI() {
        verifyUIImplement?.vsuccess()
    }

    protected var timecount: TimeCount? = null


    /**
     * Forwards each tick and the finish to the SendCode callback, which updates the resend UI.
     */
    inner class TimeCount constructor(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            sendCode?.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            sendCode?.onTick(millisUntilFinished)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from reaching sendCode after the fragment is destroyed.
        timecount?.cancel()
    }

    inner class LoginContractObserver : ContractObserver<ContractLoginBean>() {

        override fun onSuccess(value: ContractLoginBean) {
            UserDataHandle.saveContractToken(value.access_token)
            // The token is kept both through UserDataHandle and under the "access_token" key in
            // shared preferences.
            SharedPreUtils.getInstance().putString("access_token", value.access_token)
            login2()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onFail(e: ExceptionHandle.ResponeThrowable) {
            super.onFail(e)
        }

    }
}
