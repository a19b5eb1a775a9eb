/*
 * Base for the app's activities. onCreate applies the stored locale, inflates getLayoutId, adds
 * the activity to AppManager and runs lazyLoad, which calls initData before initView. On API 26
 * with a translucent or floating theme, it clears the fixed orientation through reflection and
 * ignores later orientation requests. Subclasses opt into EventBus through getRigisterEventBus:
 * registration happens in onStart and removal in onDestroy.
 */
package com.zb.xiezuofei.zbt.base

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils

import com.orhanobut.hawk.Hawk
import com.synerel.sibi.R
import com.synerel.sibi.common.AppManager
import com.fentera.zbt.Constants
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.source.FundSource
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.moudle.user.FingerLoginActivity
import com.fentera.zbt.moudle.user.GestureLoginActivity
import com.fentera.zbt.moudle.user.LoginActivity
import com.fentera.zbt.utils.EventBusUtils

import java.util.Locale

import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : SupportActivity() {

    /**
     * 通过反射清除Activity的屏幕方向设置
     */
    private fun fixOrientation(): Boolean {
        try {
            // Reads Activity's private mActivityInfo and sets screenOrientation to -1, the
            // unspecified value. Any reflection failure prints the trace and returns false,
            // leaving the declared orientation in place.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = -1
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // The request is ignored only on API 26 exactly and only for a translucent or floating
        // theme; every other case reaches the framework.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {

        } else
            super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * 通过反射判断当前主题是否为透明或浮动窗口
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Uses the platform's internal Window styleable array and the hidden static
            // ActivityInfo.isTranslucentOrFloating(TypedArray). If a lookup or the call throws,
            // the result stays false.
            val styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
            val ta = this.obtainStyledAttributes(styleableRes)
            val m = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating", TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isTranslucentOrFloating
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating())
            this.fixOrientation()
        // Applied before setContentView so the inflated layout resolves its resources in the
        // stored locale.
        initLanguage()
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())
        AppManager.getAppManager().addActivity(this)
        com.synerel.sibi.tool.ChangeLanguageHelper.init(this)
        lazyLoad()
    }


    abstract fun initView()
    abstract fun initData()
    open fun getLayoutId(): Int = R.layout.zbt_activity_base


    open fun lazyLoad() {
        initData()
        initView()
    }


    private fun initLanguage() {
        val resources = resources
        val dm = resources.displayMetrics
        val config = resources.configuration
        // Falls back to the device default when no language is saved under Constants.Key.LANGUAGE.
        val locale = Hawk.get(Constants.Key.LANGUAGE, Locale.getDefault())
        config.locale = locale
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            config.setLocale(locale)
        resources.updateConfiguration(config, dm)
    }


    /**
     * Sticky main-thread subscriber: a registered subclass overrides this and also receives the
     * last sticky Message posted before it registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun getMessage(msg: Message) {

    }

    open fun getRigisterEventBus(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        // Registration follows onStart and removal follows onDestroy, so getRigisterEventBus must
        // give the same answer for the activity's whole life.
        if (getRigisterEventBus()) EventBusUtils.register(this)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getAppManager().finishActivity(this)
        if (getRigisterEventBus()) EventBusUtils.unregister(this)
    }


    fun isLogin(): Boolean {

        return UserDataHandle.isLogin()
    }


    /**
     * 获取用户信息
     */
    protected fun getUserInfo() {
        // Without a login the request is skipped silently and no login screen opens.
        if (!isLogin()) return
        UserSource.instance().getUserInfo()
    }

    /**
     * 获取全部资产
     */
    protected fun getUserFund() {
        getUserFund(FundDataHandle.all_fund)
    }

    /**
     * 获取全部资产
     */
    protected fun getUserFund(marketName: String) {
        if (!isLogin()) return
        FundSource.instance().getUserFund(marketName)
    }

    /**
     * 获取自选数据
     */
    protected fun getUserMarket() {
        if (!isLogin()) return
        UserSource.instance().getUserMarket()
    }


    fun toLogin() {
        // With a saved login password, fingerprint login wins, then gesture login if a gesture
        // password exists. For example, a saved password with fingerprint off and a gesture
        // password set opens GestureLoginActivity. With no saved password, LoginActivity opens.
        if (!TextUtils.isEmpty(UserDataHandle.loginPwd)) {
            val openZWLogin: Boolean = UserDataHandle.isOpenZWLogin as Boolean
            if (openZWLogin) {
                startActivity(Intent(this, FingerLoginActivity::class.java))
            } else if (!TextUtils.isEmpty(UserDataHandle.gseturePwd)) {
                startActivity(Intent(this, GestureLoginActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

}
