/*
 * Abstract base fragment that sets up the shared header bar in a few layouts and routes user and
 * funds requests back to a subclass hook. Each set*Toolbar method first calls setMainToolbar. It
 * then finds header views in the fragment's view, shows or hides them, sets their icons and
 * registers this fragment as the click handler. onActivityCreated creates one UseNextListener
 * whose onNext calls notifyUseData; the three request methods only send once it exists. Subclasses
 * override notifyUseData, and they extend onClick after calling super.
 */
package com.synerel.sibi.fragment

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synerel.sibi.R
import com.synerel.sibi.http.LeverHttpMethods
import com.synerel.sibi.http.UseHttpMethods
import com.synerel.sibi.subscribers.UseNextListener
import com.synerel.sibi.tool.DeviceUtil
import com.synerel.sibi.view.HomeDropdown

abstract class MianKotlinFragment : BaseKotlinFragment() {
    //定时刷新时间
    protected val transRefreshTime: Long = 3
    protected val marketRefreshTime: Long = 3


    /**
     * Stays null until onActivityCreated runs useNextListener(); while it is null, getUserInfo,
     * getfunds and getLeverFunds send nothing.
     */
    private var useNextListener: UseNextListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Creating the listener after super is what enables the request methods; a subclass that
        // overrides useNextListener without calling super leaves them inert.
        useNextListener()
    }

    //----------------------设置头部导航----------------------
    fun setMarketToolbar() {
        // Market layout: the back button and the text title are hidden, and the left icon, the
        // title-left image and the list button are shown. Taps on the left icon and on the list
        // button reach onClick.
        setMainToolbar()
        // Every lookup goes through view!!, so these setters throw if called before the fragment
        // view exists; the nullable cast only skips ids missing from the layout.
        var tv_header_back = view!!.findViewById(R.id.tv_header_back) as TextView?
        tv_header_back?.visibility = View.GONE
        var tv_header_title = view!!.findViewById(R.id.tv_header_title) as TextView?
        tv_header_title?.visibility = View.GONE
        var btn_header_left_all = view!!.findViewById(R.id.btn_header_left_all) as ImageView?
        btn_header_left_all?.let {
            btn_header_left_all!!.visibility = View.VISIBLE
            btn_header_left_all!!.setImageResource(R.mipmap.icon_quanqiu)
            btn_header_left_all.setOnClickListener(this)
        }
        var img_header_title_left = view!!.findViewById(R.id.img_header_title_left) as ImageView?
        img_header_title_left?.let {
            img_header_title_left!!.visibility = View.VISIBLE
            img_header_title_left!!.setImageResource(R.mipmap.app_top_zb)
        }

        var btn_header_list = view!!.findViewById(R.id.btn_header_list) as ImageView?
        btn_header_list?.let {
            btn_header_list!!.visibility = View.VISIBLE
            btn_header_list.setOnClickListener(this)
        }
    }

    /**
     * Trade layout: it adds a clickable centre area and two right-hand icons. The title text is
     * cleared here, and TransFragment1.initTitle later writes the pair into it.
     */
    fun setTransToolbar() {
        setMainToolbar()
        var tv_header_back = view!!.findViewById(R.id.tv_header_back) as TextView?
        tv_header_back?.visibility = View.GONE

        var ll_header_center = view!!.findViewById(R.id.ll_header_center) as LinearLayout?
        ll_header_center?.setOnClickListener(this)

        var btn_header_left_all = view!!.findViewById(R.id.btn_header_left_all) as ImageView?
        btn_header_left_all?.let {
            btn_header_left_all.visibility = View.VISIBLE
            btn_header_left_all.setImageResource(R.mipmap.icon_kxian)
            btn_header_left_all.setOnClickListener(this)
        }
        var btn_header_right_all = view!!.findViewById(R.id.btn_header_right_all) as ImageView?
        btn_header_right_all?.let {
            btn_header_right_all.visibility = View.VISIBLE
            // The collection icon always starts in its "on" image; TransFragment1.setCollectionImg
            // swaps it to match the stored state.
            btn_header_right_all.setImageResource(R.mipmap.ico_collection_header_on)
            btn_header_right_all.setOnClickListener(this)
        }
        var btn_header_right_all2 = view!!.findViewById(R.id.btn_header_right_all2) as ImageView?
        btn_header_right_all2?.let {
            btn_header_right_all2.visibility = View.VISIBLE
            btn_header_right_all2.setImageResource(R.mipmap.ico_header_kline_reminding)
            btn_header_right_all2.setOnClickListener(this)
        }
        var img_header_title_left = view!!.findViewById(R.id.img_header_title_left) as ImageView?
        img_header_title_left?.let {
            img_header_title_left!!.visibility = View.VISIBLE
            img_header_title_left!!.setImageResource(R.mipmap.logo_white_sm)
        }
        var img_header_title_right = view!!.findViewById(R.id.img_header_title_right) as ImageView?
        var tv_header_title = view!!.findViewById(R.id.tv_header_title) as TextView?
        tv_header_title?.let {
            tv_header_title!!.visibility = View.VISIBLE
            tv_header_title.setText("")
        }
        img_header_title_right?.let {
            img_header_title_right!!.visibility = View.VISIBLE
            img_header_title_right.setImageResource(R.mipmap.icon_swmore)
        }
    }

    /**
     * Like setTransToolbar, but the title is hidden and there are no centre click and no right
     * icons; only the left icon and the list button respond.
     */
    fun setTransToolbar2() {
        setMainToolbar()
        var tv_header_back = view!!.findViewById(R.id.tv_header_back) as TextView?
        tv_header_back?.visibility = View.GONE

        var tv_header_title = view!!.findViewById(R.id.tv_header_title) as TextView?
        tv_header_title?.visibility = View.GONE
        var btn_header_left_all = view!!.findViewById(R.id.btn_header_left_all) as ImageView?
        btn_header_left_all?.let {
            btn_header_left_all.visibility = View.VISIBLE
            btn_header_left_all.setImageResource(R.mipmap.icon_kxian)
            btn_header_left_all.setOnClickListener(this)
        }
        var btn_header_list = view!!.findViewById(R.id.btn_header_list) as ImageView?
        btn_header_list?.let {
            btn_header_list!!.visibility = View.VISIBLE
            btn_header_list.setOnClickListener(this)
        }
    }

    /**
     * Only this value selects R.string.user_wdzc in setUserToolbar; any other int, such as 0 or 2,
     * gets R.string.user_wdxx.
     */
    private val userToolbarTypeWdzc = 1

    fun setUserToolbar(userToolbarType: Int) {
        setMainToolbar()
        var tv_header_back = view!!.findViewById(R.id.tv_header_back) as TextView?
        tv_header_back?.visibility = View.GONE
        var img_header_title_left = view!!.findViewById(R.id.img_header_title_left) as ImageView?
        img_header_title_left?.let {
            img_header_title_left!!.visibility = View.VISIBLE
            img_header_title_left!!.setImageResource(R.mipmap.logo_white_sm)
        }
        if (userToolbarType == userToolbarTypeWdzc) {
            var tv_header_title = view!!.findViewById(R.id.tv_header_title) as TextView?
            tv_header_title?.setText(R.string.user_wdzc)
        } else {
            var tv_header_title = view!!.findViewById(R.id.tv_header_title) as TextView?
            tv_header_title?.setText(R.string.user_wdxx)
        }
        var btn_header_list = view!!.findViewById(R.id.btn_header_list) as ImageView?
        btn_header_list?.let {
            btn_header_list!!.visibility = View.VISIBLE
            btn_header_list.setOnClickListener(this)
        }
    }

    //---------------------common event-----------------
    override fun onClick(v: View?) {
        // Only the list button is handled here; a tap on btn_header_left_all, for example, does
        // nothing unless a subclass catches it. The dropdown is built with 45dp converted to
        // pixels.
        when (v?.id) {
            R.id.btn_header_list -> {
                var dropdownWindow = HomeDropdown(context, DeviceUtil.dp2px(context, 45f))
                dropdownWindow.show()
            }
        }
    }

    /**
     * Empty hook that the shared listener calls from onNext; subclasses override it to react when
     * a request reaches that callback.
     */
    open fun notifyUseData() {

    }

    open fun useNextListener() {
        // The null check keeps a single listener for the fragment's life, so a repeated
        // onActivityCreated reuses it.
        if (useNextListener == null) {
            useNextListener = object : UseNextListener {
                override fun onNext() {
                    notifyUseData()
                }
            }
        }
    }

    open fun getUserInfo() {
        // Does nothing if called before onActivityCreated; any onNext from this request lands in
        // notifyUseData.
        if (useNextListener != null) {
            UseHttpMethods.getUserInfo(activity, useNextListener)
        }
    }

    open fun getfunds() {
        if (useNextListener != null) {
            UseHttpMethods.getfunds(activity, useNextListener)
        }
    }

    open fun getLeverFunds() {
        if (useNextListener != null) {
            LeverHttpMethods.getLeverFunds(activity, useNextListener)
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
