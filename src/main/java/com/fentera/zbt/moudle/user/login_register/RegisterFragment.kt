/*
 * Runs one form in three modes, chosen by the "type" argument: registration, login-password
 * recovery and fund-password recovery. initData turns the mode into a send-code type. initView
 * wires the listeners, and initViewData registers this fragment as the base class's register,
 * send-code and verification callbacks before viewLogical(1) adapts the layout. A code button
 * first checks the account field, then shows a sliding check whose success sends a code by phone
 * or email. The main button calls viewLogical(2), the vsuccess and success callbacks advance it to
 * steps 3 and 4, and a need_safe register response is kept for the later SafePwdFragment jump.
 */
package com.fentera.zbt.moudle.user.login_register

import android.graphics.Paint
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.synerel.sibi.R
import com.fentera.zbt.Constants
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.CountryModel
import com.fentera.zbt.http.bean.LoginModel
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.utils.BigDecimalUtils
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.view.dialog.SlidingVerDialog
import kotlinx.android.synthetic.main.zbt_fragment_user_register.*

class RegisterFragment : BaseLoginFragment()
  , BaseLoginFragment.RegisterImplement
  , BaseLoginFragment.SendCode
  , BaseLoginFragment.VerifyUIImplement {

  // Set only by registerSuccess; once true, btn_register opens SafePwdFragment instead of running
  // viewLogical(2) again.
  private var is_registerSuccess = false

  override fun getLayoutId(): Int {
    return R.layout.zbt_fragment_user_register
  }

  // Replaced by a new dialog on every code request that passes sendLogical.
  private var mSlidingVerDialog: SlidingVerDialog? = null

  override fun initData() {
    countryCode = UserDataHandle.getLoginCode()//获取区域代码
    // Without a "type" argument the fragment falls back to registration mode.
    register_or_changePwd = arguments?.getInt("type") ?: register
    // For example, type 2 gives Constants.SendCodeType.changeLogin; an unknown type gives 0, which
    // also skips the invitation-code check in logical.
    codeType =
      when (register_or_changePwd) {
        /** 验证码类型 */
        register -> {
          Constants.SendCodeType.register
        }
        changeLogin -> {
          Constants.SendCodeType.changeLogin
        }
        changeSafe -> {
          Constants.SendCodeType.changeSafe
        }
        else -> 0
      }
  }

  override fun initView() {
    ll_exchange_header.setBackgroundResource(R.color.white)
    ll_root_view.setBackgroundResource(R.color.white)

    ll_header_left.setOnClickListener(this)
    ll_name_login.setEditText(ed_name_login)
    ll_ename_login.setEditText(ed_ename_login)
    ll_pwd_login.setEditText(ed_pwd_login)
    ll_dxyzm_login.setEditText(ed_dxyzm_login)
    ll_yxyzm_login.setEditText(ed_yxyzm_login)
    //邀请码录入
    ll_yqm_login.setEditText(ed_yqm_login)

    ll_sfz_login.setEditText(ed_sfz_login)

    tv_login_protocol.setOnClickListener(this)

    bnt_dxyzm_login.setOnClickListener(this)
    bnt_yxyzm_login.setOnClickListener(this)

    btn_register.setOnClickListener(this)

    ll_code_name.setOnClickListener(this)

    cb_login_pwd.setOnCheckedChangeListener { _, isChecked ->

      val inputType: Int = if (isChecked) EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
      ed_pwd_login.inputType = inputType
      // Moves the cursor back to the end of the text after the input type changes.
      ed_pwd_login.setSelection(ed_pwd_login.text.length)
    }

    radio_group_login.setOnCheckedChangeListener { _, checkedId ->
      val radioButton = mView?.findViewById<View>(checkedId) as RadioButton
      // Each radio button's tag holds the account type as text, for example "1", which equals
      // mobileVal and selects the phone fields in initRadio.
      userType = BigDecimalUtils.toInt(radioButton.tag.toString())
      initRadio()
    }
    // Checking the phone option after the listener is attached runs initRadio, so the phone layout
    // is the starting state if it was not already checked.
    radio_button_sjzc.isChecked = true
    tv_login_protocol?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG //添加下划线
  }

  override fun initViewData() {
    super.initViewData()
    implementInterface()
    set_country_code()
    // Registration mode has no step-1 case, so its layout stays as declared; the two recovery
    // modes relabel and hide rows here.
    viewLogical(1)
  }

  /**
   * 页面逻辑事件
   * 1 初始化
   * 2 点击按钮
   * 3 验证成功
   * 4 成功
   */
  fun viewLogical(type: Int) {
    // The mode picks the branch and type picks the step; step 2 comes from the main button, step 3
    // from vsuccess and step 4 from success.
    when (register_or_changePwd) {
      //                注册逻辑
      register -> {
        when (type) {
          2 -> register()
          3 -> register2()
          4 -> registerSuccess()
        }
      }

      /** 找回登录密码 */
      changeLogin -> {
        when (type) {
          1 -> {
            // Login-password recovery hides the ID card, invitation code and agreement rows;
            // fund-password recovery below keeps the agreement row and shows the new fund password
            // field.
            ll_sfz_login.visibility = View.GONE
            ll_yqm_login.visibility = View.GONE
            ll_login_protocol.visibility = View.GONE
            radio_button_sjzc.text = getString(R.string.user_sjzh)
            radio_button_yxzc.text = getString(R.string.user_yxzh)
            tv_header_title.text = getString(R.string.user_zhdlmm)
            btn_register.text = getString(R.string.user_czmm)
          }
          2 -> changeLoginPwd()
          3 -> changeLoginPwd2()
          //关闭页面
          4 -> _mActivity.onBackPressed()
        }
      }

      /** 找回资金密码 */
      changeSafe -> {
        when (type) {
          1 -> {
            ll_sfz_login.visibility = View.GONE
            ll_yqm_login.visibility = View.GONE
            radio_button_sjzc.text = getString(R.string.user_sjzh)
            radio_button_yxzc.text = getString(R.string.user_yxzh)
            tv_header_title.text = getString(R.string.user_zhzjmm)
            btn_register.text = getString(R.string.user_czmm)
            ll_spwd_login.visibility = View.VISIBLE
          }
          2 -> changeSafePwd()
          3 -> changeSafePwd2()
          //关闭页面
          4 -> _mActivity.onBackPressed()
        }
      }
    }
  }

  // Swaps the form panel for the success panel, with a slide-out and slide-in animation, and
  // relabels the button for the follow-up step.
  fun registerSuccess() {
    is_registerSuccess = true
    ll_login_centre.visibility = View.GONE
    ll_login_centre.animation = AnimationUtils.makeOutAnimation(activity, false)
    tv_header_title.text = getString(R.string.user_zccg)
    ll_login_zczhmm.visibility = View.INVISIBLE
    ll_login_zczhmm_cg.visibility = View.VISIBLE
    btn_register.text = getString(R.string.user_zccg_hint3)
    ll_login_centre.visibility = View.VISIBLE
    ll_login_centre.animation = AnimationUtils.makeInAnimation(activity, false)
  }

  fun set_country_code() {
    tv_country_code?.let {
      // For example, a countryCode of "86" is shown as "+86".
      it.text = "+" + countryCode
    }
  }

  override fun getMessage(msg: Message) {
    super.getMessage(msg)
    // Handles messages only while the fragment is attached; a country message replaces countryCode
    // with the chosen CountryModel's code.
    if (isAdded) {
      if (EventBusUtils.isAPP_COUNTRY(msg)) {
        val countryModel = msg.obj as CountryModel
        countryCode = countryModel.code.toString()
        set_country_code()
      }
    }
  }

  fun implementInterface() {
    // Must run before the base class issues any callback, which is why initViewData calls it
    // first.
    setRegisterImplement(this)
    setSendCode(this)
    setVerifyUIImplement(this)
  }

  /**
   * 1
   | 选择方式 */
  fun initRadio() {
    // Phone mode shows the phone number and SMS code rows, and any other type shows the email and
    // email code rows; the slide direction of the animation flips between the two.
    if (userType == mobileVal) {
      ll_name_login.visibility = View.VISIBLE
      ll_ename_login.visibility = View.GONE
      ll_dxyzm_login.visibility = View.VISIBLE
      ll_yxyzm_login.visibility = View.GONE

      ll_register_centre.visibility = View.GONE
      ll_register_centre.animation = AnimationUtils.makeOutAnimation(activity, true)
      ll_register_centre.visibility = View.VISIBLE
      ll_register_centre.animation = AnimationUtils.makeInAnimation(activity, true)

    } else {
      ll_name_login.visibility = View.GONE
      ll_ename_login.visibility = View.VISIBLE
      ll_dxyzm_login.visibility = View.GONE
      ll_yxyzm_login.visibility = View.VISIBLE

      ll_register_centre.visibility = View.GONE
      ll_register_centre.animation = AnimationUtils.makeOutAnimation(activity, false)
      ll_register_centre.visibility = View.VISIBLE
      ll_register_centre.animation = AnimationUtils.makeInAnimation(activity, false)
    }
  }

  /**
   * 2
   | 发送验证码
   */
  override fun sendLogical(): Boolean {
    //    手机
    if (userType == mobileVal) {
      // Stores the account in userName, which the sliding dialog and the code request then use; an
      // empty field shows a toast and returns false.
      userName = GetText.getText(ed_name_login)
//      判断手机号码是否为空
      if (userName.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_sjhm_hint))
        return false
      }
    }
    //    邮箱
    else {
      userName = GetText.getText(ed_ename_login)
//      判断邮箱号码是否为空
      if (userName.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_srndyx))
        return false
      }
    }
    return true
  }

  /** 校验表单 */
  override fun logical(): Boolean {
    // Checks run in this order: account, login password, then the code for the current account
    // type, and the first empty one stops with its toast.
    if (userType == mobileVal) {
      userName = GetText.getText(ed_name_login)
//      判断手机号码是否为空
      if (userName.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_sjhm_hint))
        return false
      }

      loginPwd = GetText.getText(ed_pwd_login)
      if (loginPwd.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_szdlmm))
        return false
      }
      dynamicCode = GetText.getText(ed_dxyzm_login)
      if (dynamicCode.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_dxyzm_hint))
        return false
      }
    } else {
      userName = GetText.getText(ed_ename_login)
//      判断邮箱号码是否为空
      if (userName.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_srndyx))
        return false
      }

      loginPwd = GetText.getText(ed_pwd_login)
      if (loginPwd.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_szdlmm))
        return false
      }
      dynamicCode = GetText.getText(ed_yxyzm_login)
      if (dynamicCode.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_yxyzm_hint))
        return false
      }
    }
    //邀请码
    if (codeType == Constants.SendCodeType.register) {
      // The invitation code is required only when codeType is the registration type.
      recommendCode = GetText.getText(ed_yqm_login)
      if (recommendCode.isNullOrEmpty()) {
        ToastUtils.toast(getResString(R.string.user_yxyzm_hint_yaoqingma))
        return false
      }
    }
    //协议是否选中
    if (register_or_changePwd == register) {
      // Registration also requires the user agreement box to be checked.
      if (!cb_login_protocol.isChecked) {
        ToastUtils.toast(getResString(R.string.user_zbyhxy_hint))
        return false
      }
    }
    // The invitation code, ID card and new fund password are always read at the end, even when
    // their fields are hidden in the other modes, so those values may be empty.
    recommendCode = GetText.getText(ed_yqm_login)
    cardId = GetText.getText(ed_sfz_login)
    safePwd = GetText.getText(ed_spwd_login)
    return true
  }

  override fun sendCode() {
  }

  override fun onFinish() {
    // Restores only the code button that matches the current account type.
    if (userType == mobileVal) {
      bnt_dxyzm_login.text = getResString(R.string.user_hqyzm)
      bnt_dxyzm_login.isClickable = true
    } else {
      bnt_yxyzm_login.text = getResString(R.string.user_hqyzm)
      bnt_yxyzm_login.isClickable = true
    }
  }

  override fun onTick(millis: Long) {
    // Returns early once the view binding is gone, so a countdown still running after the view is
    // destroyed does not touch it.
    if (bnt_dxyzm_login == null) {
      return
    }
    if (userType == mobileVal) {
      bnt_dxyzm_login.isClickable = false
      // Shows whole seconds left, for example 59999 ms gives "59" followed by the seconds suffix,
      // and keeps the button unclickable until onFinish.
      bnt_dxyzm_login.text = (millis / 1000).toString() + getResString(R.string.user_maio)
    } else {
      bnt_yxyzm_login.isClickable = false
      bnt_yxyzm_login.text = (millis / 1000).toString() + getResString(R.string.user_maio)
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.ll_header_left -> {
        _mActivity.onBackPressed()
      }
      R.id.btn_register -> {
        // After a successful registration the same button moves on to setting the fund password.
        if (is_registerSuccess) {
          toSafePwdFragment()
        } else
          viewLogical(2)
      }
      R.id.bnt_dxyzm_login, R.id.bnt_yxyzm_login -> showSlidingVerDialog()

      R.id.tv_login_protocol -> {
        toSupportFragment(false,UserAgreementFragment.newInstance())
      }

      R.id.ll_code_name -> start(CountryFragment.newInstance())
    }
  }

  fun toSafePwdFragment() {
    try {
      // Builds LoginModel from the kept response data; any exception in this conversion or in
      // navigation is caught and ignored, so the tap then does nothing.
      val loginModel = JSONObject.toJavaObject(resultModel?.data as JSON?, LoginModel::class.java)
      val code_ls = resultModel?.code
      val info_ls = resultModel?.info
      val token_ls = loginModel.token
      val userName_ls = loginModel.userInfo?.userName
      val userId_ls = loginModel.userInfo?.userId
      start(SafePwdFragment.newInstance(
        userId_ls,
        userName_ls,
        token_ls,
        code_ls,
        info_ls))
    } catch (e: Exception) {

    }
  }

  fun showSlidingVerDialog() {
    // No dialog appears unless the account field is filled.
    if (sendLogical()) {
      if (mSlidingVerDialog != null) {
        mSlidingVerDialog = null
      }
      mSlidingVerDialog = SlidingVerDialog(_mActivity, userName, object : SlidingVerDialog.OnVerListener {
        override fun success(move: Int) {
//          滑动成功
          if (userType == mobileVal)
            // The second argument is true only for email accounts.
            sendCode(codeType, false)
          else
            sendCode(codeType, true)
        }
      })
      mSlidingVerDialog?.show()
    }
  }

  // Holds the register response that carried the need_safe code, for toSafePwdFragment.
  var resultModel: ResultModel? = null
  override fun onNextLogical(t: ResultModel?) {
    // Only a need_safe result switches to the success panel; any other result leaves the form
    // unchanged here.
    if (t?.code == APIServerManager.ApiResultCode.need_safe.code) {
      resultModel = t
      registerSuccess()
    }
  }


  // The three mode values are stored in the arguments and compared with register_or_changePwd;
  // mobileVal is compared with the userType read from the radio tag.
  companion object {
    /** 注册 */
    val register = 1
    /** 找回登陆密码 */
    val changeLogin = 2
    /** 找回资金密码 */
    val changeSafe = 3

    /**
     * initData reads the mode back from the "type" key.
     */
    fun newInstance(type: Int): RegisterFragment {
      val ms = Bundle()
      ms.putInt("type", type)
      val fragment = RegisterFragment()
      fragment.arguments = ms
      return fragment
    }

    /** 手机 */
    val mobileVal = 1
  }

  override fun success() {
    // Step 4 shows the success panel in registration mode and closes the page in the two recovery
    // modes.
    viewLogical(4)
  }

  override fun vsuccess() {
    // Step 3 runs after the verification check passes and calls register2, changeLoginPwd2 or
    // changeSafePwd2, depending on the mode.
    viewLogical(3)
  }

  override fun vcancel() {
  }

  override fun vfail() {
  }
}
