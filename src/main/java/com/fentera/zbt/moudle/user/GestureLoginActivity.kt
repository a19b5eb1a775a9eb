/*
 * Checks a drawn gesture against a stored hash and, on a match, runs a two-step login with the
 * stored credentials. A correct gesture calls loginContract, whose ContractLoginObserver saves the
 * contract token and then calls loginVer. loginVer performs the main login and branches on the
 * result code. When the server asks for a graphic code, the answer arrives through getMessage, is
 * kept in imgCode, and loginVer runs again. initView must run before either login call, because it
 * fills username, which both calls send.
 */
package com.fentera.zbt.moudle.user

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dysen.gesture.lock.GestureLockLayout
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.synerel.sibi.tool.MD5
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
import com.fentera.zbt.utils.ToastUtils
import com.zb.xiezuofei.zbt.base.BaseActivity
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_gesture_login.*

/**
 * 功能描述：手势密码登录验证页面
 */
class GestureLoginActivity : BaseActivity(), View.OnClickListener, GestureLockLayout.OnCheckLockListener {

    // Used only to delay grid resets; onDestroy clears its pending callbacks.
    private val mHandler = Handler()
    // Never changed here, so loginVer always sends 1 as its first parameter.
    private var userType = 1
    private var username = ""
    // Empty until a graphic code arrives in getMessage, and kept afterwards, so later loginVer
    // calls resend the last code.
    private var imgCode = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_gesture_login
    }

    override fun initData() {
    }

    override fun initView() {
        QMUIStatusBarHelper.translucent(this)
        //设置黑色字体
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        //背景色
        ll_exchange_header?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        //标题
        tv_header_title.visibility = View.GONE

        //取消
        tv_header_back?.setText(R.string.cancle)
        tv_header_back?.setOnClickListener(this)

        //切换其他方式登录
        tv_swith_login?.setOnClickListener(this)

        /**
         * 设置用户名
         */
        username = UserDataHandle.getLoginName()
        // Shows the first three and last three characters around four stars, so 13812345678
        // becomes 138****678. A name shorter than three characters makes substring throw.
        tv_userName?.text = "${username.substring(0, 3)}****${username.substring(username.length - 3, username.length)}"

        l_gesture_view.setDotCount(3)
        // The minimum of six agrees with the size check in setCheckNum.
        l_gesture_view.setMinCount(6)
        l_gesture_view.setMode(2)
        l_gesture_view.setOnCheckLockListener(this)
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        try {
            // The message payload becomes imgCode and the login is retried. Any exception is
            // logged and not shown to the user.
            if (EventBusUtils.isNeedGraphicVerificationCode(this, msg)) {
                imgCode = msg.obj.toString()
                loginVer()
            }
        } catch (e: Exception) {
            Tools.printStackTrace(this, e)
        }
    }

    override fun setCheckNum(answerList: MutableList<Int>?) {
        // An empty answer returns at once, with no toast and no reset.
        if (answerList != null && answerList.size == 0)
            return
        if (answerList!!.size < 6) {
            l_gesture_view.toggleLockViewMatchedState(false)
            ToastUtils.toast(getString(R.string.str_gesture_connect_less_number))
            resetGesture()
        } else {
            // Dot indexes are joined plus one in tap order, as SetGestureFragment stores them, so
            // 0,1,2,5,8,7 becomes "123698", and its MD5 is compared case-insensitively with the
            // stored gesture hash.
            var pwd = ""
            for (item in answerList) {
                pwd += item + 1
            }
            // Passing false for ignoreCase makes this match case-sensitive, so the stored hash and
            // the MD5.toMD5 output must use the same letter case.
            if (UserDataHandle.gseturePwd.equals(MD5.toMD5(pwd), false)) {
                // A match does not call loginVer directly. loginVer is reached through
                // ContractLoginObserver once the contract token is saved.
                loginContract()
            } else {
                l_gesture_view.toggleLockViewMatchedState(false)
                ToastUtils.toast(getString(R.string.str_gesture_pwd_error_tips))
                resetGesture()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.tv_header_back -> {
                finish()
            }

            //切换其他方式登录
            R.id.tv_swith_login -> {
                var intent: Intent = Intent(this@GestureLoginActivity, LoginActivity::class.java)
                // This passes tag 1, while both guide screens start the same activity with tag 2.
                intent.putExtra("tag", 1)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun resetGesture() {
        // The grid is cleared 200 ms later rather than at once, so the unmatched state set by
        // toggleLockViewMatchedState stays visible until then.
        mHandler.postDelayed({
            l_gesture_view.resetGesture()
        }, 200)
    }

    override fun onDestroy() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        // Drops any pending resetGesture so it cannot touch the view after the activity is
        // destroyed.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    //密码验证
    fun loginVer() {
        // The list goes to doLogin as is, so the order of these five entries is exactly what it
        // receives. Keep the order when editing.
        val params: ArrayList<String> = ArrayList<String>()
        params.add(userType.toString())
        params.add(username)
        params.add(UserDataHandle.getLoginCode())
        params.add(UserDataHandle.loginPwd)
        // This is empty on a first attempt and holds the graphic code only after getMessage has
        // set it.
        params.add(imgCode)
        UserSource.instance().doLogin(params, object : MyObserver<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                Tools.dismissLoadingProgress()
                // Loading is dismissed before any branch runs. The need_graph case keeps this
                // screen open, and the dialog's result comes back through getMessage.
                if (t.code == APIServerManager.ApiResultCode.need_graph.code) {//需要验证图形验证码
                    Tools.showGraphicVerificationCodeDialog()
                } else if (t.code == APIServerManager.ApiResultCode.success.code) {
                    UserDataHandle.saveLoginUser(t.data)
                    UserDataHandle.keepOldShellLogin(this@GestureLoginActivity, UserDataHandle.getLoginModel())
                    EventBusUtils.loginSuccess()
                    finish()
                } else if (t.code == APIServerManager.ApiResultCode.need_safe.code
                        || t.code == APIServerManager.ApiResultCode.google_auth.code
                        || t.code == APIServerManager.ApiResultCode.nonlocal_auth.code
                        || t.code == APIServerManager.ApiResultCode.multiple_auth.code) {//需要安全验证
                    try {
                        // If data is not a fastjson JSON, the cast throws and the catch below only
                        // prints the trace, leaving the screen unchanged.
                        val loginModel: LoginModel = JSONObject.toJavaObject(t.data as JSON, LoginModel::class.java)
                        var code_ls = t.code
                        var info_ls = t.info
                        var token_ls = loginModel.token
                        var userName_ls = loginModel.userInfo?.userName
                        var userId_ls = loginModel.userInfo?.userId
                        // need_safe opens SafePwdFragment, and the other three codes open
                        // ConfirmFragment. Both go into rl_gesture_container with the same five
                        // values.
                        if (APIServerManager.ApiResultCode.need_safe.code == t.code) {
                            loadRootFragment(R.id.rl_gesture_container, SafePwdFragment.newInstance(userId_ls, userName_ls,
                                    token_ls, code_ls, info_ls))
                        } else {
                            loadRootFragment(R.id.rl_gesture_container, ConfirmFragment.newInstance(userId_ls, userName_ls,
                                    token_ls, code_ls, info_ls))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Any other code shows a toast and sends the user to LoginActivity without a
                    // tag extra.
                    ToastUtils.toast(getString(R.string.str_ver_failure))
                    startActivity(Intent(this@GestureLoginActivity, LoginActivity::class.java))
                    finish()
                }
            }

            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
                Tools.dismissLoadingProgress()
                ToastUtils.toast(e.message ?: "")
            }

            override fun onStart(d: Disposable) {
                // The progress shown here is dismissed in both onSuccess and onFail.
                Tools.showLoadingProgress(this@GestureLoginActivity, 3000)
            }
        })
    }

    override fun getRigisterEventBus(): Boolean {
        return true
    }


    protected fun loginContract() {
        // Sends the username from initView and the stored login password. ContractLoginObserver
        // keeps this activity so it can call loginVer after saving the token.
        ContractLoginApiSource.instance().doLogin(hashMapOf("username" to username, "password" to UserDataHandle.loginPwd), ContractLoginObserver(this))
    }


}
