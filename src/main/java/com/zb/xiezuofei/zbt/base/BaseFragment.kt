/*
 * Base for swipe-back fragments. onCreateView inflates getLayoutId into mView, and the library's
 * lazy-init hook calls lazyLoad, which registers with EventBus if asked and then runs initData,
 * initView and initViewData in that order. onDestroyView dismisses the loading dialog and
 * unregisters, pairing with lazyLoad. getStatusView wraps a view in a StatusLayoutManager that the
 * show*Layout helpers switch between loading, content, empty and error states. Login-gated helpers
 * either skip their request or, through toNoLogin, open a login screen chosen from the stored
 * credentials.
 */
package com.zb.xiezuofei.zbt.base

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.http.FundDataHandle
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.source.FundSource
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.moudle.user.FingerLoginActivity
import com.fentera.zbt.moudle.user.GestureLoginActivity
import com.fentera.zbt.moudle.user.LoginActivity
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbx.view.dialog.LoadingDialog

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : SwipeBackFragment(), View.OnClickListener {

    protected var mView: View? = null
    open fun getLayoutId(): Int = R.layout.zbt_activity_base

    /**
     * Throws instead of returning null when the view has not been created yet or was already
     * destroyed.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")

    open fun getSupportSwipBack(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(getLayoutId(), container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(_mActivity)
        // Swipe-back is switched off for every fragment once its view exists.
        this.setSwipeBackEnable(false)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        lazyLoad()
    }

    private var isLazyLoad: Boolean = false

    open fun lazyLoad() {
        // Registering here means events arrive only after the first lazy initialization;
        // onDestroyView undoes it with the same flag, so the flag must stay constant.
        if (getRigisterEventBus()) EventBusUtils.register(this)
        initData()
        initView()
        initViewData()
    }

    open fun initViewData(){

    }
    abstract fun initData()
    abstract fun initView()

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun getMessage(msg: Message) {

    }

    open fun getRigisterEventBus():Boolean{
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (loadingView != null) {
            loadingView?.dismiss()
        }
        if (getRigisterEventBus()) EventBusUtils.unregister(this)
    }

    override fun onClick(v: View?) {

    }

    /**
     * Null entries are skipped, and a view is written only when its state differs, so an
     * already-disabled view is left untouched.
     */
    fun setDisabled(vararg views: View?) {
        for (view in views) {
            if (view != null) {
                if (view.isEnabled()) view.isEnabled = false
            }
        }
    }

    fun setEnabled(vararg views: View?) {
        for (view in views) {
            if (view != null) {
                if (!view.isEnabled()) view.isEnabled = true
            }
        }
    }


    private var loadingView: LoadingDialog? = null

    fun showLoading() {
        Tools.showLoadingProgress(_mActivity, 3000)
    }

    fun hideLoading() {
        Tools.dismissLoadingProgress()
    }

    private var builder: StatusLayoutManager.Builder? = null
    private var statusLayoutManager: StatusLayoutManager? = null
    /**
     * A null view leaves statusLayoutManager unset, which turns every show*Layout call into a
     * no-op.
     */
    protected fun getStatusView(statusView: View?) {

        if (statusView != null) {
            builder = StatusLayoutManager.Builder(statusView)
                .setLoadingLayout(R.layout.zbt_view_loading_default)
                .setEmptyLayout(getEmptyLayoutID())
                .setErrorLayout(getErrorLayoutId())

            builder?.setOnStatusChildClickListener(object : OnStatusChildClickListener {
                override fun onCustomerChildClick(view: View) {

                }

                override fun onErrorChildClick(view: View) {
                    getErrorClickViewID()
                }

                override fun onEmptyChildClick(view: View) {
                    onEmptyViewClick()
                }

            })
            // Click ids are set only when they are above zero; with the default 0, neither the
            // error view nor the empty view gets one.
            if (getErrorClickViewID() > 0) {
                builder?.setErrorClickViewID(getErrorClickViewID())
            }

            if (getEmptyClickViewID() > 0) {
                builder?.setEmptyClickViewID(getEmptyClickViewID())
            }
            statusLayoutManager=builder?.build()
        }
    }


    /**
     * 获取用户信息
     */
    protected fun getUserInfo() {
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
     * 获取行情（自选）
     */
    protected fun getUserMarket() {
        if (!isLogin()) return
        UserSource.instance().getUserMarket()
    }

    /**
     * 自选行情 根据行情状态自动去取消自选或者添加自选
     */
    protected fun doEditUserMarket(market: String) {
        val is_cz = UserDataHandle.isUserMarketList(market)
        // A market already in the user's list is sent with type 0 to remove it. Any other answer,
        // including null, sends type 1 to add it.
        doEditUserMarket(market, if (is_cz == true)  0 else  1)
    }

    /**
     * 自选行情
     */
    protected fun doEditUserMarket(market: String, type: Int) {
        if (toNoLogin()) {
            // Sent only when logged in; otherwise toNoLogin has already opened a login screen.
            UserSource.instance().doEditUserMarket(market, type)
        }
    }


    protected fun getErrorLayoutId(): Int {
        return R.layout.zbt_view_error_network
    }

    protected fun onEmptyViewClick() {

    }

    protected fun getErrorClickViewID(): Int {
        return 0
    }

    protected fun getEmptyClickViewID(): Int {
        return 0
    }

    /**
     * 空数据布局
     */
    protected fun getEmptyLayoutID(): Int {
        return R.layout.zbt_view_empty_data
    }

    /**
     * 显示loading
     */
    protected fun showLoadingLayout() {
        statusLayoutManager?.showLoadingLayout()
    }

    /**
     *显示内容页面
     */
    protected fun showSuccessLayout() {
        statusLayoutManager?.showSuccessLayout()
    }

    /**
     * 显示error
     */
    protected fun showErrorLayout() {
        statusLayoutManager?.showErrorLayout()
    }

    protected fun showEmptyLayout() {
        statusLayoutManager?.showEmptyLayout()
    }

    fun getResString(id: Int): String {
        return resources.getString(id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the soft keyboard as the fragment is destroyed.
        hideSoftInput()
    }


    fun toLogin() {
        // Fingerprint login if enabled, else gesture login if a gesture password is stored, else
        // LoginActivity. With no saved login password, it always opens LoginActivity.
        if (!TextUtils.isEmpty(UserDataHandle.loginPwd)) {
            val openZWLogin: Boolean = UserDataHandle.isOpenZWLogin as Boolean
            if (openZWLogin) {
                startActivity(Intent(_mActivity, FingerLoginActivity::class.java))
            } else if (!TextUtils.isEmpty(UserDataHandle.gseturePwd)) {
                startActivity(Intent(_mActivity, GestureLoginActivity::class.java))
            } else {
                startActivity(Intent(_mActivity, LoginActivity::class.java))
            }
        } else {
            startActivity(Intent(_mActivity, LoginActivity::class.java))
        }
    }


    /**
     * Returns true when logged in; otherwise it opens the login screen and returns false, so
     * callers can guard a request with it.
     */
    fun toNoLogin(): Boolean {
        if (!isLogin()) {
            toLogin()
            return false
        }
        return true
    }


    fun isLogin(): Boolean {
        return UserDataHandle.isLogin()
    }


    fun toSupportFragment(isLogin: Boolean? = true, toFragment: ISupportFragment?) {
        // With isLogin at its default true, a logged-out user is sent to login and nothing starts;
        // passing false or null skips the check.
        if (isLogin == true && !isLogin()) {
            this.toLogin()
            return
        }
        // Inside a parent fragment with a non-null target, the parent starts the new fragment;
        // otherwise this fragment calls start itself.
        if (parentFragment != null && toFragment != null) {
            (parentFragment as SupportFragment).start(toFragment)
        } else  start(toFragment)

    }

}
