/*
 * Base activity whose subclasses share lifecycle bookkeeping, toolbar helpers and a lock check on
 * touch. On create, each instance is added to AppManager and registered on the event bus; on
 * destroy, it is removed from both. onCreate never calls initView or initData, so subclasses call
 * them after setContentView, because the toolbar helpers look views up by id in the current
 * layout. The lock flag is read once in onCreate and checked on every touch dispatch. Subclasses
 * override the sticky getMessage subscriber to react to bus messages.
 */
package com.synerel.sibi.activity

import android.os.Bundle
import android.os.Message
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.synerel.sibi.R
import com.synerel.sibi.common.AppContext
import com.synerel.sibi.common.AppManager
import com.synerel.sibi.dao.UserDao
import com.synerel.sibi.tool.ChangeLanguageHelper
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.Tools

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseKotlin : AppCompatActivity(), View.OnClickListener {
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var appContext: AppContext? = null
    /**
     * Read only once in onCreate, so a later change to the stored preference is not seen until the
     * activity is recreated.
     */
    private var user_lock:String? = null

    /**
     * Must run after setContentView, since setOrdinaryToolbar finds the toolbar and back button in
     * the current layout.
     */
    open fun initView() {
        QMUIStatusBarHelper.translucent(this) // 沉浸式状态栏,完全透明
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setOrdinaryToolbar()
    }

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
        Tools.eventBusRegister(this)
        ChangeLanguageHelper.init(this)
        appContext = AppContext.getInstance()
        // A missing key gives "", which never equals "1", so touches do not call show().
        user_lock = SharedPreUtils.getInstance().getString("user_lock", "")
    }


    /**
     * 设置无操作Toolbar
     */
    fun setMainToolbar() {
        (this as AppCompatActivity).setSupportActionBar(findViewById<View>(R.id.heade_toolbar) as Toolbar?)
        actionBar = supportActionBar
        // The null check covers a layout where no action bar was set up from heade_toolbar.
        if (actionBar != null) {
            actionBar!!.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * 设置一般Toolbar 显示返回按钮
     */
    fun setOrdinaryToolbar() {
        setMainToolbar()
        // The nullable cast lets layouts without a back button skip the listener instead of
        // crashing.
        val backButton = findViewById<View>(R.id.tv_header_back) as TextView?
        backButton?.setOnClickListener(this)
    }

    /**
     * 设置右侧按钮文字并监听点击
     *
     * @param frontTitle
     */
    fun setFrontTitle(frontTitle: String) {
        val tv_right = findViewById<View>(R.id.tv_right_text) as TextView?
        tv_right?.text = frontTitle
        val back_text = findViewById<View>(R.id.tv_right_text) as TextView?
        back_text?.setOnClickListener(this)
    }

    /**
     * 获取右侧按钮
     */
    fun getFrontTv(): TextView? {
        return findViewById<View>(R.id.tv_right_text) as TextView?
    }

    /**
     * 设置Toolbar 标题
     *
     * @param headerTitle
     */
    fun setHeaderTitle(headerTitle: String) {
        val tv_title = findViewById<View>(R.id.tv_header_title) as TextView?
        tv_title?.text = headerTitle
    }

    /**
     * With sticky = true, EventBus also delivers the latest sticky Message posted before this
     * activity registered; the body is empty so subclasses decide what to handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun getMessage(msg: Message) {
    }


    override fun onClick(v: View?) {

        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.tv_header_back -> finish()


        }
    }


    /**
     * True only when UserDao's token is neither null nor empty.
     */
    fun is_login(): Boolean {

        var is_token = false
        var  dao = UserDao.getInstance()
        var  token_ls = dao.token
        is_token =  if(token_ls.isNullOrEmpty()) false else true

        return is_token
    }

    fun getText(editText : EditText?) : String{

            return editText?.text.toString().trim()
    }

    fun getText(textView : TextView?) : String{

        return textView?.text.toString().trim()
    }




    override fun onDestroy() {
        super.onDestroy()
        // Undoes the two registrations made in onCreate.
        AppManager.getAppManager().finishActivity(this)
        Tools.eventBusUnregister(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //锁定状态下每次触摸都调用 show()
        if("1" == user_lock){

            appContext?.show()
        }

        return super.dispatchTouchEvent(ev)

    }
}
