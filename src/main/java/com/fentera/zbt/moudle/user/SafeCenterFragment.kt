/*
 * Runs the security-settings screen: rows open the login-password, fund-password, Google-auth and
 * login-verification screens, and two switches turn fingerprint and gesture login on or off. A tap
 * on either switch first puts it back to its stored state, then opens a password dialog whose
 * input goes to checkLoginPwd on the server. On success, openTag picks the switch to change.
 * Fingerprint is turned on only from the scan success callback started by
 * setFingerprintAuthenticate, while gesture is turned on by an event message after
 * SetGestureFragment. Only one of the two switches may be on at a time.
 */
package com.fentera.zbt.moudle.user

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.support.v4.os.CancellationSignal
import android.text.TextUtils
import android.view.View

import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.synerel.sibi.view.UserSelect
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.FingerprintManagerUtils
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.view.dialog.FingerprintDialog
import com.fentera.zbt.view.dialog.PwdVerDialog
import com.zb.xiezuofei.zbt.base.BarBaseFragment

import kotlinx.android.synthetic.main.zbt_user_safety_center.*

class SafeCenterFragment:BarBaseFragment() {
    // Filled from UserDataHandle in initData and read with `as Boolean` casts, so initData must
    // run before initViewData and the click handlers.
    private var isOpenZWLogin: Boolean? = false
    private var isOpenGestureLogin: Boolean? = false
    companion object{
        fun newInstance():SafeCenterFragment{
            val args = Bundle()
            val fragment = SafeCenterFragment()
            fragment.arguments = args
            return fragment
        }
    }


    // Returning true opts this fragment into the base class's event bus handling, which getMessage
    // needs to learn that a gesture password was set.
    override fun getRigisterEventBus(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return R.layout.zbt_user_safety_center
    }

    override fun initData() {
        isOpenZWLogin = UserDataHandle.isOpenZWLogin
        // Gesture login counts as on whenever a gesture password is stored; turning it off saves
        // an empty string, which reads back here as off.
        isOpenGestureLogin = !TextUtils.isEmpty(UserDataHandle.gseturePwd)
    }

    // Created on the first Google-auth tap once auth is bound, then reused;
    // initForGoogleAuth(this) sends its button clicks back to onClick below.
    private var userSelect: UserSelect? = null
    override fun initView() {
        setBaseToolbar()
        setTitle(getResString(R.string.user_aqzx))

        rl_dlmmsz.setOnClickListener(this)
        rl_zjmmsz.setOnClickListener(this)
        rl_ggyzsz.setOnClickListener(this)
        rl_dlyzsz.setOnClickListener(this)
        sw_fingerprint.setOnClickListener(this)
        sw_gesture.setOnClickListener(this)
        iv_back.setOnClickListener(this)
    }

    override fun initViewData() {
        sw_fingerprint.isChecked = isOpenZWLogin as Boolean
        sw_gesture.isChecked = isOpenGestureLogin as Boolean
        mFingerprintManager = FingerprintManagerUtils.newInstance(_mActivity)
        // The fingerprint row is hidden on devices without support, so the fingerprint switch can
        // only be tapped where the manager reports support.
        if(FingerprintManagerUtils.isSupportFinger(mFingerprintManager)){
            rl_zw_login.visibility = View.VISIBLE
        }else{
            rl_zw_login.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.iv_back->{
                _mActivity?.onBackPressed()
            }
            R.id.rl_dlmmsz->{
                UIHelper.showSafetyLoginPwd(context as Activity)
            }
            R.id.rl_zjmmsz->{
                UIHelper.showSafetySafePwd(context as Activity)
            }
            R.id.rl_ggyzsz->{
                var userInfo = UserDataHandle.getUserInfo()
                // A null googleAuth counts as not bound, the same as any value other than 1, and
                // goes straight to the Google-auth screen with "1"; a bound account gets the
                // selection dialog instead.
                if(userInfo.googleAuth == null || userInfo.googleAuth != 1){
                    UIHelper.showGoogleAuth(context as Activity,"1")
                }else{
                    if (userSelect == null) {
                        userSelect = UserSelect(context)
                        userSelect!!.initForGoogleAuth(this)
                    }
                    userSelect!!.show()
                }
            }
            // These ids belong to the UserSelect buttons, so userSelect was already created by the
            // rl_ggyzsz branch before either can be clicked.
            R.id.bnt_select_subject_1->{
                userSelect!!.dismiss()
                UIHelper.showGoogleAuth(context as Activity,"2")
            }
            R.id.bnt_select_subject_2->{
                userSelect!!.dismiss()
                UIHelper.showGoogleAuth(context as Activity,"0")
            }
            R.id.rl_dlyzsz->{
                var bundle = Bundle()
                bundle.putString("category","1")
                UIHelper.SafetyLoginOrWithdrawAuth(context as Activity,bundle)
            }
            R.id.sw_fingerprint->{
                // Undoes the toggle the click has just made, so the switch shows the stored state
                // until the password check (and, for fingerprint, the scan) succeeds.
                sw_fingerprint.isChecked = isOpenZWLogin as Boolean
                // Blocks the change while the other method is on, so both can never be on
                // together.
                if(!sw_gesture.isChecked){
                    openTag = 0
                    // The enrolled-fingerprint check applies only to turning on; turning off goes
                    // straight to the password dialog.
                    if(!sw_fingerprint.isChecked){//判断手机是否录入指纹
                        var isFinger = mFingerprintManager?.hasEnrolledFingerprints()!!
                        if(!isFinger){
                            var string = resources.getString(R.string.str_sys_setting_zw)
                            ToastUtils.toast(string)
                            return
                        }
                    }
                    showPwdDialog()
                }else{
                    var string = getString(R.string.str_zw_gesture_only_open_one)
                    ToastUtils.toast(string)
                }
            }

            R.id.sw_gesture->{
                sw_gesture.isChecked = isOpenGestureLogin as Boolean
                if(!sw_fingerprint.isChecked){
                    openTag = 1
                    showPwdDialog()
                }else{
                    var string = getString(R.string.str_zw_gesture_only_open_one)
                    ToastUtils.toast(string)
                }
            }

        }
    }

    private var mFingerprintManager: FingerprintManagerCompat? = null

    private var pwdVerDialog: PwdVerDialog? = null
    // Builds a new dialog on every call and replaces the stored reference; its onFinish passes the
    // entered password and code to checkLoginPwd.
    fun showPwdDialog(){
        if (pwdVerDialog == null) {
            pwdVerDialog = null
        }
        pwdVerDialog = PwdVerDialog(_mActivity, object : PwdVerDialog.setOnTextFinishListener {
            override fun onFinish(pwd: String?, code: String?) {
                checkLoginPwd(pwd!!,code!!)
            }
        })
        pwdVerDialog!!.show()
    }

    private var finderDialog: FingerprintDialog? = null
    // Built once and reused; cancelling the dialog stops the running scan through stopListening.
    fun showFingerDialog(){
        if (finderDialog == null) {
            finderDialog = FingerprintDialog(_mActivity, object : FingerprintDialog.setOnCancleListener {
                override fun onCancle() {
                    stopListening()
                }
            })
        }
        finderDialog!!.show()

    }

    internal var mCancellationSignal: CancellationSignal? = null

    // Each call makes a fresh CancellationSignal and keeps it, so stopListening and onDestroyView
    // can end this scan. A failed match only shows a toast and the scan keeps listening. Help and
    // error go no further than super. Success sets the flag, the switch and the saved value, then
    // closes the dialog.
    fun setFingerprintAuthenticate(){
        if(mFingerprintManager!=null){
            mCancellationSignal = CancellationSignal()
            mFingerprintManager?.authenticate(null, 0, mCancellationSignal, object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                    super.onAuthenticationHelp(helpMsgId, helpString)
                }

                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                    super.onAuthenticationError(errMsgId, errString)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    var string = resources.getString(R.string.str_ver_zw_failure)
                    ToastUtils.toast(string)
                }

                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    super.onAuthenticationSucceeded(result)
                    var string = resources.getString(R.string.str_ver_zw_success)
                    ToastUtils.toast(string)
                    isOpenZWLogin = true
                    sw_fingerprint.isChecked = true
                    UserDataHandle.saveZWPwd(true)
                    if(finderDialog!=null&&finderDialog!!.isShowing){
                        finderDialog?.dismiss()
                    }
                     }

            }, null)
        }

    }

    // Clearing the reference after cancelling makes a second call do nothing.
    fun stopListening(){
        if (mCancellationSignal != null) {
            mCancellationSignal!!.cancel()
            mCancellationSignal = null
        }

    }
    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        // Sent once a gesture password has been set, which is the only point where the gesture
        // switch turns on.
        if(EventBusUtils.isSwitchGesture(msg)){
            sw_gesture.isChecked = true
            isOpenGestureLogin = true
        }
    }

    override fun onDestroyView() {
        // Cancels any scan still running so its callback does not touch views that are gone.
        mCancellationSignal?.cancel()
        super.onDestroyView()
    }
    private var openTag: Int? = 0 //0打开指纹，1打开手势
    // The password and code go to the server as a two-item list in that order.
    fun checkLoginPwd(pwd: String,code: String){
        val map = java.util.ArrayList<String>()
        map.add(pwd)
        map.add(code)
        UserSource.instance().checkLoginPwd(map, object : MyObserver<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                // Needing a graphic code keeps the dialog open with the code field shown, so the
                // user can retry. Any other failure only shows the server's info text and changes
                // nothing.
                if (t.code == APIServerManager.ApiResultCode.need_graph.code) {
                    pwdVerDialog?.setGraphShow()
                } else if (Tools.isSuccessful(t)) {
                    pwdVerDialog?.dismiss()
                    when(openTag){
                        0->{
                            // Because of the reset at tap time, the switch still holds the stored
                            // state here. Example: fingerprint stored off, tap, switch reset to
                            // off, fingers enrolled, password passes, openTag 0, switch off, so
                            // the scan starts and the dialog opens.
                            if(sw_fingerprint.isChecked){ //关闭指纹
                                isOpenZWLogin = false
                                sw_fingerprint.isChecked = false
                                UserDataHandle.saveZWPwd(false)
                            }else{ //打开指纹
                                setFingerprintAuthenticate()
                                showFingerDialog()
                            }
                        }
                        1->{
                            // Turning gesture off clears the stored gesture password. Turning it
                            // on only opens SetGestureFragment, and the switch waits for the event
                            // message.
                            if (isOpenGestureLogin as Boolean) {
                                isOpenGestureLogin =false
                                sw_gesture.isChecked = false
                                UserDataHandle.saveGseturePwd("")
                            }else{
                                toSupportFragment(true,SetGestureFragment.newInstance())
                            }

                        }
                    }


                } else {
                    ToastUtils.toast(t.info)
                }
            }
        })
    }


}
