/*
 * Builds a full-width popup that pages through titled lists of trading pairs and reports the
 * picked pair back to a subclass. The constructor inflates the layout and then runs initData,
 * initViewPager and initMagicIndicator in that order, so the titles the subclass puts in
 * header_title decide both the page count and the indicator tabs. Subclasses supply the titles,
 * each page's view and the action taken on a pick. The nested GetViewPagerAdapter turns a list
 * into rows, and tapping a row dismisses the popup and passes that row's symbol to sendBroadcast.
 */
package com.fentera.zbt.view

import android.app.Activity
import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.joanzapata.android.BaseAdapterHelper
import com.joanzapata.android.QuickAdapter
import com.synerel.sibi.R
import com.synerel.sibi.view.MagicIndicatorView
import com.fentera.zbt.http.bean.MarketSetModel

abstract class ExchangeTypeBaseDialog : PopupWindow, View.OnClickListener {

    protected var mContext: Context? = null
    private var mView: View? = null
    private var anchorView: View? = null

    /**
     * Page titles. The pager reads this field every time it asks for its count, so a subclass may
     * replace the whole list in initData.
     */
    protected var header_title: MutableList<String> = mutableListOf()

    // 大窗口底部灰色布局
    private var screen_bg: LinearLayout? = null
    private var magicIndicator: MagicIndicatorView? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: PagerAdapter? = null

    // 弹出框的高度
    private var dialogHeight: Int? = null

    constructor(context: Context?) : super() {
        initView(context, null, null)
    }

    constructor(context: Context?, anchorView: View?) : super() {
        initView(context, anchorView, null)
    }

    constructor(context: Context?, anchorView: View?, dialogHeight: Int?) : super() {
        initView(context, anchorView, dialogHeight)
    }

    /**
     * The three constructors all end here. A null anchor makes show() show the popup at the top of
     * the activity's window, and a null height means WRAP_CONTENT.
     */
    fun initView(context: Context?, anchorView_ls: View?, dialogHeight_ls: Int?) {
        mContext = context
        this.anchorView = anchorView_ls
        this.dialogHeight = dialogHeight_ls

        // 窗口布局
        mView = LayoutInflater.from(mContext).inflate(R.layout.zbt_plug_view_pairs, null)

        mView?.let {
            // The three views are looked up only inside the inflated layout. Any view that is
            // missing stays null, and the later steps skip it through their null checks.
            this.screen_bg = mView!!.findViewById(R.id.ll_screen_bg)
            magicIndicator = mView!!.findViewById(R.id.magic_indicator_view)
            viewPager = mView!!.findViewById(R.id.market_viewpage)
        }
        this.screen_bg?.let {
            screen_bg?.setOnClickListener(this)
        }

        // This runs inside the superclass constructor, so the subclass's overrides are called
        // before the subclass's own property initializers have run, and they must not depend on
        // those fields.
        initViewData()

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT) // 设置弹窗的宽度
        if (this.dialogHeight == null) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT) // 设置弹窗的高度
        } else {
            setHeight(this.dialogHeight!!) // 设置弹窗的高度
        }
        contentView = mView
        // 设置外部可点击
        isOutsideTouchable = true
        // Being focusable and outside-touchable together lets a tap outside the popup close it.
        isFocusable = true
    }

    /**
     * 初始化 View显示
     */
    fun initViewData() {
        // The order matters: the titles must exist before the adapter counts pages, and the
        // adapter must be on the pager before the indicator is bound to it.
        initData()
        initViewPager()
        initMagicIndicator()
    }

    abstract fun initData()

    /**
     * ViewPager的适配器
     */
    fun initViewPager() {
        pagerAdapter = object : PagerAdapter() {


            //返回可用标签数
            override fun getCount(): Int {
                return header_title.size
            }

            //初始化方法
            override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
                // The subclass must add the returned view to viewGroup itself. destroyItem removes
                // that same view, and isViewFromObject matches because each view serves as its own
                // key.
                return viewPagerAdapter(viewGroup, position)
            }

            //判断是否由对象生成
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            //销毁view
            override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
                collection.removeView(view as View)
            }
        }
        viewPager?.let {
            viewPager?.adapter = pagerAdapter
        }
    }

    abstract fun viewPagerAdapter(container: ViewGroup, position: Int): View

    /**
     * 初始化 magicIndicator
     */
    fun initMagicIndicator() {
        // Gives the indicator the same title list and the pager, then lets it build its tabs.
        // Nothing happens if the layout has no indicator.
        magicIndicator?.let {
            magicIndicator?.setTitle_list(header_title)
            magicIndicator?.setWidth_size(11f)
            magicIndicator?.setmViewPager(viewPager)
            magicIndicator?.initView()
        }
    }

    override fun dismiss() {
        // The exit animation is set just before closing, because show() sets a different one for
        // opening and the field holds only one style at a time.
        animationStyle = R.anim.up_from_bottom
        super.dismiss()
    }

    fun show() {
        animationStyle = R.anim.down_from_top
        if (anchorView != null){
            showAsDropDown(anchorView)
        }else{
            // Without an anchor, mContext must be an Activity, because that activity window's
            // decor view is the parent the popup is shown in.
            showAtLocation((mContext as Activity).window.decorView, Gravity.TOP, 0, 0)
        }

    }


    override fun onClick(v: View) {
        // Only the grey background registers this listener, so a tap there closes the popup.
        if (v.id == R.id.ll_screen_bg) {
            dismiss()
        }
    }

    /**
     * 发送广播
     */
    abstract fun sendBroadcast(symbol: String)

    /**
     * 创建一个静态类
     */
    class GetViewPagerAdapter<T>(context: Context?, popup: ExchangeTypeBaseDialog, list_data: List<T>) {

        // ListView适配器 需要的数据
        private var list_data: List<T> = ArrayList()
        private var mContext: Context? = null
        private var popup: ExchangeTypeBaseDialog? = null

        init {
            mContext = context
            this.popup = popup
            this.list_data = list_data
        }

        // A new list affects only adapters made by later getAdapter calls. An adapter already
        // returned keeps the list it was built with.
        fun setList_data(list_data: List<T>) {
            this.list_data = list_data
        }

        fun getAdapter(): QuickAdapter<T> {

            return object : QuickAdapter<T>(mContext, R.layout.market_grid_item, list_data) {

                override fun convert(helper: BaseAdapterHelper, item: T?) {
                    try {
                        val view = helper.view

                        var symbol = ""               // 交易名称
                        var currencyType = "" // 交易币种
                        var exchangeType = ""  // 兑换的币种
                        var imgurl: String? = ""                                // 交易币种图标地址


                        when (item) {
                            is MarketSetModel -> {
                                // A row whose item isn't a MarketSetModel, or whose name is empty,
                                // keeps the empty defaults for its text, icon and symbol.
                                if (item.name?.isNotEmpty() == true) {
                                    symbol = item.name ?: ""
                                    exchangeType = item.buyCoinName ?: ""
                                    currencyType = item.sellCoinName ?: ""
                                    // Example: sellCoinName "btc" and buyCoinName "usdt" give the
                                    // row text "BTC" and "/USDT".
                                    exchangeType = exchangeType.toUpperCase()
                                    currencyType = currencyType.toUpperCase()
                                    val pairName = currencyType + "/" + exchangeType

                                    imgurl = item.getSellCoin()?.getWwwImgUrl()
                                }
                            }
                        }

                        try {
                            helper.setText(R.id.tv_market_currency_name, currencyType) // 交易币种名字
                            helper.setText(R.id.tv_area_name, "/" + exchangeType) // 对换的币种
                            helper.setImageUrl(R.id.img_market_currency_type, imgurl)
                        } catch (e: Exception) {
                        }

                        // The popup closes first, and then the row's symbol is handed to the
                        // subclass.
                        view.setOnClickListener {
                            popup?.dismiss()
                            popup?.sendBroadcast(symbol)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }


}
