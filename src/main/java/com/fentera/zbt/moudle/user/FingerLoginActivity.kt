/*
 * Logs in the stored account after a fingerprint check. initData gets a fingerprint manager and
 * starts listening, while initView masks the stored username and opens the fingerprint dialog 200
 * ms later. A matched fingerprint dismisses the dialog and starts a contract login;
 * LoginContractObserver stores that token and calls loginVer, which runs the main account login.
 * Its result code either asks for a picture code, whose answer returns through an EventBus message
 * and reruns loginVer, saves the user and closes, opens a security fragment, or sends the user to
 * the password login screen. mCancellationSignal, finderDialog, username, userType and imgCode are
 * shared across these callbacks.
 */
package com.fentera.zbt.moudle.user

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.support.v4.os.CancellationSignal
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.ExceptionHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.LoginModel
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.ContractLoginApiSource
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.moudle.user.login_register.ConfirmFragment
import com.fentera.zbt.moudle.user.login_register.SafePwdFragment
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.FingerprintManagerUtils
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.view.dialog.FingerprintDialog
import com.zb.xiezuofei.zbt.base.BaseActivity

import io.reactivex.disposables.Disposable

class FingerLoginActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_finger_login
    }

    /**
     * Stays null when no manager is obtained, in which case setFingerprintAuthenticate does
     * nothing.
     */
    private var mFingerprintManager: FingerprintManagerCompat? = null
    private val mHandler = Handler()
    /**
     * Signal for the current authenticate call; cancelling it stops the sensor listening, and each
     * setFingerprintAuthenticate call replaces it.
     */
    internal var mCancellationSignal: CancellationSignal? = null

    override fun initData() {
        mFingerprintManager = FingerprintManagerUtils.newInstance(this)
        setFingerprintAuthenticate()
    }


    override fun initView() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        findViewById<LinearLayout>(R.id.ll_exchange_header)?.setBackgroundColor(
            ContextCompat.getColor(this, android.R.color.white))
        findViewById<TextView>(R.id.tv_header_title).visibility = View.GONE
        findViewById<TextView>(R.id.tv_header_back)?.setText(R.string.cancle)
        findViewById<TextView>(R.id.tv_header_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_swith_login)?.setOnClickListener(this)

        username = UserDataHandle.getLoginName()
        // Keeps the first and last three characters, so a stored name "abcdefgh12" is shown as
        // "abc****h12".
        findViewById<TextView>(R.id.tv_username).text =
            "${username?.substring(0, 3)}****${username?.substring(
                username!!.length - 3,
                username!!.length
            )}"
        // A name containing "@" gives userType 2, any other gives 1; loginVer sends this value
        // first in its list.
        if (username!!.contains("@")) {
            userType = 2
        } else {
            userType = 1
        }
        // Opens the dialog 200 ms after setup; onDestroy removes this pending post if the activity
        // closes first.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                showFingerDialog()

            }
        }, 200)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_header_back -> {
                finish()
            }
            R.id.tv_swith_login -> {
                val intent = Intent(this, LoginActivity::class.java).apply {
                    putExtra("tag", 1)
                }
                startActivity(intent)
                finish()
            }
            R.id.tv_login -> {
                // Reopens the dialog and starts a fresh authenticate call with a new cancellation
                // signal.
                showFingerDialog()
                setFingerprintAuthenticate()
            }
            else -> {
            }
        }
    }

    /**
     * Created once on first display and reused afterwards.
     */
    private var finderDialog: FingerprintDialog? = null


    //指纹弹窗
    fun showFingerDialog() {
        if (finderDialog == null) {
            finderDialog = FingerprintDialog(this, object : FingerprintDialog.setOnCancleListener {
                override fun onCancle() {
                    // Cancelling the dialog also stops the sensor listening.
                    stopListening()
                }
            })
        }

        finderDialog!!.show()
    }


    //系统指纹授权
    fun setFingerprintAuthenticate() {
        if (mFingerprintManager != null) {
            mCancellationSignal = CancellationSignal()
            // Authenticates with no crypto object, flags 0 and no handler; errors and help
            // messages go only to the base callback and change nothing on screen.
            if (mFingerprintManager != null) mFingerprintManager!!.authenticate(
                null,
                0,
                mCancellationSignal,
                object : FingerprintManagerCompat.AuthenticationCallback() {
                    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                        super.onAuthenticationError(errMsgId, errString)
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        // A finger that does not match only shows a toast; the session is not
                        // cancelled here, so the user can try again.
                        ToastUtils.toast(resources.getString(R.string.str_ver_zw_failure))
                    }

                    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                        super.onAuthenticationHelp(helpMsgId, helpString)
                    }

                    //这方法是校检成功会走到这个回调中
                    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                        super.onAuthenticationSucceeded(result)
                        if (finderDialog != null && finderDialog!!.isShowing()) {
                            finderDialog?.dismiss()
                        }
                        // Starts the contract login; the main login in loginVer runs only after
                        // that call succeeds.
                        loginContract()
                    }
                },
                null
            )
        }
    }

    //取消执行扫描的动作。在这个方法中可以释放一些资源
    fun stopListening() {
        // Null check and reset make repeated calls harmless.
        if (mCancellationSignal != null) {
            mCancellationSignal!!.cancel()
            mCancellationSignal = null
        }
    }


    override fun onDestroy() {
        // Undoes the light status bar mode set in initView, cancels any active scan and drops the
        // delayed dialog post.
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        if (mCancellationSignal != null) mCancellationSignal!!.cancel()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun loginVer() {
        // Built in this fixed order: user type, username, stored login code, stored password,
        // picture code (empty until a captcha answer arrives).
        val loginList = ArrayList<String>()
        loginList.add(userType.toString())
        loginList.add(username)
        loginList.add(UserDataHandle.getLoginCode())
        loginList.add(UserDataHandle.loginPwd)
        loginList.add(imgCode)

        UserSource.instance().doLogin(loginList, object : MyObserver<ResultModel>() {

            override fun onStart(d: Disposable) {
                Tools.showLoadingProgress(this@FingerLoginActivity, 3000)
            }

            override fun onSuccess(t: ResultModel) {
                Tools.dismissLoadingProgress()

                // need_graph opens the picture-code dialog; its answer arrives in getMessage,
                // which stores it in imgCode and calls loginVer again.
                if (t.code == APIServerManager.ApiResultCode.need_graph.code) {
                    Tools.showGraphicVerificationCodeDialog()
                } else if (t.code == APIServerManager.ApiResultCode.success.code) {

                    //登录成功
                    UserDataHandle.saveLoginUser(t.data)
                    // The user is saved first so the model read back here is the one just stored;
                    // then the login event is broadcast and the screen closes.
                    UserDataHandle.keepOldShellLogin(this@FingerLoginActivity, UserDataHandle.getLoginModel())
                    EventBusUtils.loginSuccess()
                    finish()
                } else if (t.code == APIServerManager.ApiResultCode.need_safe.code ||
                    t.code == APIServerManager.ApiResultCode.google_auth.code ||
                    t.code == APIServerManager.ApiResultCode.nonlocal_auth.code ||
                    t.code == APIServerManager.ApiResultCode.multiple_auth.code
                ) {
                    try {
                        // Casting t.data to a fastjson JSON value throws if the data is not JSON;
                        // the catch only prints it, leaving the user on this screen.
                        val loginModel = JSONObject.toJavaObject(
                            t.data as com.alibaba.fastjson.JSON,
                            LoginModel::class.java
                        )

                        val code_ls = t.code
                        val info_ls = t.info
                        val token_ls = loginModel.token
                        val userInfo_ls = loginModel.userInfo
                        val userName_ls = userInfo_ls?.userName
                        val userId_ls = userInfo_ls?.userId

                        // need_safe opens SafePwdFragment; the three auth codes open
                        // ConfirmFragment; both get the same user id, name, token, code and info.
                        if (APIServerManager.ApiResultCode.need_safe.code == t.code) {
                            loadRootFragment(
                                R.id.rl_container,
                                SafePwdFragment.newInstance(
                                    userId_ls,
                                    userName_ls,
                                    token_ls,
                                    code_ls,
                                    info_ls
                                )
                            )
                        } else {
                            //是否验证弹窗
                            loadRootFragment(
                                R.id.rl_container,
                                ConfirmFragment.newInstance(
                                    userId_ls,
                                    userName_ls,
                                    token_ls,
                                    code_ls,
                                    info_ls
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Any other code shows a failure toast and hands over to the password login
                    // screen without the tag extra.
                    ToastUtils.toast(getString(R.string.str_ver_failure))
                    startActivity(
                        Intent(
                            this@FingerLoginActivity,
                            LoginActivity::class.java
                        )
                    )
                    finish()
                }
            }

            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
                Tools.dismissLoadingProgress()
                // Falls back to an empty toast text when the error has no message.
                ToastUtils.toast(e.message ?: "")
            }
        })
    }

    private var userType = 1
    private var username = ""
    /**
     * Sends the stored username and password as a map; LoginContractObserver continues the flow on
     * success.
     */
    protected fun loginContract() {
        ContractLoginApiSource.instance().doLogin(hashMapOf("username" to username, "password" to UserDataHandle.loginPwd), LoginContractObserver(this))
    }

    /**
     * event
     */
    override fun getRigisterEventBus(): Boolean {
        // Registers this activity for EventBus messages so getMessage receives the picture-code
        // answer.
        return true
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        try {
            // Only messages the helper accepts as a picture-code answer trigger a retry; msg.obj
            // becomes the code, and any exception is printed through Tools.
            if (EventBusUtils.isNeedGraphicVerificationCode(this, msg)) {
                imgCode = msg.obj.toString()
                loginVer()
            }
        } catch (e: Exception) {
            Tools.printStackTrace(this, e)
        }

    }


    private var imgCode = ""
}
