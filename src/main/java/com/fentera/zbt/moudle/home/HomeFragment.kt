/*
 * Drives the home tab: a market list, a carousel of recommended markets in pages of three, an
 * image banner and a row of shortcut buttons. initView posts message 1 to the handler, which asks
 * MarketSource for group market data on a background thread and posts itself again every 10
 * seconds. Refresh events reach getMessage, which calls refreshData to reload list_data, build the
 * recommendation pages and re-sort the visible list for the chosen tab. list_data holds the full
 * market set and sort_data holds the rows the MarketAdapter shows, so item clicks index sort_data
 * by adapter position. Hiding the fragment stops the polling, showing it restarts it, and
 * onDestroyView clears every pending message.
 */
package com.fentera.zbt.moudle.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.synerel.sibi.R
import com.synerel.sibi.activity.notice.NoticeSynchronization
import com.synerel.sibi.common.AppContext
import com.synerel.sibi.entity.ZBTNotice
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.fentera.zbt.MainFragment
import com.fentera.zbt.WebFragment
import com.fentera.zbt.adapter.HomeRecommViewPagerAdapter
import com.fentera.zbt.adapter.MarketAdapter
import com.fentera.zbt.bean.SystemConfigBean
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.HomeBannerBean
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.http.bean.ResultsModel
import com.fentera.zbt.http.bean.UserInfoModel
import com.fentera.zbt.http.bean.WrapperResultModel
import com.fentera.zbt.http.source.MarketSource
import com.fentera.zbt.http.source.UserSource
import com.fentera.zbt.moudle.user.GuideOpenFingerActivity
import com.fentera.zbt.moudle.user.GuideOpenGestureActivity
import com.fentera.zbt.moudle.user.HelpCenterFragment
import com.fentera.zbt.moudle.user.NewsAnnouceFragment
import com.fentera.zbt.moudle.user.safe.IdentityAuthStatusAnalyse
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.FingerprintManagerUtils
import com.fentera.zbt.view.BannerViewPager
import com.fentera.zbt.view.PageIndicator
import com.zb.xiezuofei.zbt.base.BaseTabFragment

import kotlinx.android.synthetic.main.zbt_fragment_home.*

import org.jetbrains.anko.doAsync

class HomeFragment : BaseTabFragment() {

    /**
     * Mirrors the last onHiddenChanged value; while true, getMessage ignores every message.
     */
    private var hidden: Boolean = false
    private var homeRecommViewPagerAdapter: HomeRecommViewPagerAdapter? = null
    /**
     * Stays false until a market refresh of type market_all has run; once true, getRecommedData
     * stops rebuilding the pages and only notifies the pager adapter.
     */
    private var isLoadRecommedData: Boolean = false
    private var mNotice: NoticeSynchronization?=null
    private var marketAdapter: MarketAdapter? = null
    /**
     * Index of the chosen tab (0, 1 or 2), which picks the sort rule in sortData; starts on the
     * first tab.
     */
    private var selectTab = 0
    private var userInfo: UserInfoModel? = null
    /**
     * Full market set, cleared and refilled from HttpDataHandle in refreshData; sortData reorders
     * it in place, so its order follows the last chosen tab.
     */
    private var list_data: MutableList<MarketSetModel>? = mutableListOf()
    /**
     * Holds the same rows that were last given to marketAdapter, so a click position maps back to
     * its market.
     */
    private var sort_data: MutableList<MarketSetModel>? = mutableListOf()
    /**
     * Filled together with bannerPath in getImgAd; a banner click uses its position to index this
     * list for the address and name.
     */
    private var bannerList:MutableList<HomeBannerBean> = mutableListOf()
    private var bannerPath:MutableList<String> = mutableListOf()
    /**
     * Pages of up to three recommended markets; initView hands this same list to
     * HomeRecommViewPagerAdapter, so clearing and refilling it changes what the pager shows.
     */
    private var recommList:MutableList<List<MarketSetModel>> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_home
    }

    override fun initData() {
        getOtherImg()
        UserSource.instance().getSwitchConfig(null)
        getImgAd()
        if (!Tools.isActivityDestroyed(_mActivity)) {
            // If mNotice is already set, it is reused; otherwise the safe call yields null and a
            // new NoticeSynchronization is built. In both cases mNotice takes what
            // toShowLastNotice returns.
            mNotice = mNotice?.toShowLastNotice(llayout_msg, this) ?: NoticeSynchronization(_mActivity).toShowLastNotice(llayout_msg, this)
        }
    }

    override fun initViewData() {
        super.initViewData()
        // A null guide status throws. False opens the fingerprint guide when the device supports
        // it and the gesture guide otherwise. True opens nothing.
        val guideStatus = UserDataHandle.guideStatus
        if(guideStatus==null){
            throw NullPointerException()
        }else{
           if(!guideStatus){
               if(FingerprintManagerUtils.isSupportFinger(FingerprintManagerUtils.newInstance((_mActivity)))){
                   startActivity(Intent(_mActivity,GuideOpenFingerActivity::class.java))
               }else{
                   startActivity(Intent(_mActivity,GuideOpenGestureActivity::class.java))
               }
        }
        }
    }


    /**
     * The order matters: list_data must be refilled before the recommendation pages and the sorted
     * list are built from it. A null market config list throws after list_data has already been
     * cleared.
     */
    override fun refreshData() {
        if (list_data!=null) list_data?.clear()
        val marketSetList = HttpDataHandle.getMarketConfigList()
        if(list_data!=null) list_data?.let {
            if (marketSetList == null) {
                throw NullPointerException()
            }
            it.addAll(marketSetList)
        }
        getRecommedData()
        sortData()
        getUserInfo()
    }


    /**
     * Tab 0 sorts list_data by upsAndDowns, highest first, and keeps up to ten rows with a
     * positive value. Tab 1 does the same with getRate. Tab 2 sorts by rate, lowest first, and
     * keeps up to ten rows below zero. For rates [3, -1, 5, 0], tab 1 gives [5, 3] and tab 2 gives
     * [-1]. A null value in the loop throws, and any other tab index leaves the list empty.
     */
    fun sortData() {
        var mPlatformSetSort : MutableList<MarketSetModel> = ArrayList()
        when(selectTab) {
            0 -> {
                if(list_data==null){
                    throw NullPointerException()
                }
                if(list_data!!.size>1){
                    list_data!!.sortByDescending { it.upsAndDowns }
                }
                if (list_data==null){
                    throw NullPointerException()
                }
                for (market in list_data!!) {
                    if ((market.upsAndDowns ?: throw NullPointerException()) > 0) {
                        if (mPlatformSetSort.size < 10) {
                            mPlatformSetSort.add(market)
                        }
                    }
                }
            }
            1-> {
                if(list_data==null){
                    throw NullPointerException()
                }
                if(list_data!!.size>1){
                    list_data!!.sortByDescending { it.getRate() }
                }
                if(list_data==null){
                    throw NullPointerException()
                }
                for (market in list_data!!) {
                    if ((market.getRate() ?: throw NullPointerException()) > 0) {
                        if (mPlatformSetSort.size < 10) {
                            mPlatformSetSort.add(market)
                        }
                    }
                }
            }
            2 -> {
                if(list_data==null){
                    throw NullPointerException()
                }
                if(list_data!!.size>1){
                    list_data!!.sortBy {
                        it.getRate() }
                }
                if(list_data==null){
                    throw NullPointerException()
                }
                for (market in list_data!!) {
                    if ((market.getRate() ?: throw NullPointerException()) < 0) {
                        if (mPlatformSetSort.size < 10) {
                            mPlatformSetSort.add(market)
                        }
                    }
                }
            }
        }
        // Keep sort_data equal to what the adapter receives; otherwise onItemClick would open the
        // wrong market.
        if(sort_data!=null) sort_data!!.clear()
        if(sort_data!=null) sort_data!!.addAll(mPlatformSetSort)
        // The adapter's group is the tab index as text: "0", "1" or "2".
        marketAdapter?.setGroup(this.selectTab.toString())
        marketAdapter?.setData(mPlatformSetSort)
    }

    /**
     * Markets with isRecommend == 1 are picked in list_data order. Because refreshData calls this
     * before sortData, that is the order of the freshly loaded config list. No match hides the
     * whole recommendation block.
     */
    fun getRecommedData() {
        if (!isLoadRecommedData) {
            var tempList  : MutableList<MarketSetModel> = ArrayList()
            list_data?.let {
                for (mLsModel in it) {
                    if (mLsModel.isRecommend != null && mLsModel.isRecommend  == 1) {
                        tempList.add(mLsModel)
                    }
                }
            }
            if (tempList.size > 0) {
                recommList.clear()
                recommList.addAll(splitList(tempList,3))
                if (homeRecommViewPagerAdapter != null) {
                    homeRecommViewPagerAdapter?.setBeanLists(recommList)
                }
                // The indicator is told the page count at build time; for example, seven
                // recommended markets make three pages.
                recommViewpager.addOnPageChangeListener(PageIndicator(_mActivity, ll_point, recommList.size))

            } else {
                ll_recommed_view.visibility = View.GONE
            }
        } else {
            // After the first full build, only a notify is sent, and only when pages exist.
            if (recommList.size > 0) {
                if (homeRecommViewPagerAdapter != null) {
                    homeRecommViewPagerAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Cuts the list into consecutive slices of groupSize. Each slice is a subList view of the
     * input, and the last slice may be shorter.
     */
    private fun splitList(list: List<MarketSetModel>, groupSize: Int): List<List<MarketSetModel>> {
        val length = list.size
        // 计算可以分成多少组
        val num = (length + groupSize - 1) / groupSize
        val newList = ArrayList<List<MarketSetModel>>(num)
        for (i in 0 until num) {
            val fromIndex = i * groupSize
            val toIndex = if ((i + 1) * groupSize < length)
                (i + 1) * groupSize
            else
                length
            newList.add(list.subList(fromIndex, toIndex))
        }
        return newList
    }

    override fun initView() {
        // Starts the polling loop at once; each handled message posts the next one.
        handler.sendEmptyMessage(1)
        setMarketToolbar()
        iv_otc_trans.setOnClickListener(this)
        tv_header_back.setOnClickListener(this)
        tv_rengou.setOnClickListener(this)
        ll_help_center.setOnClickListener(this)
        tv_shimingrenzheng.setOnClickListener(this)
        tv_yaoqinghaoyou.setOnClickListener(this)
        tv_dingcun.setOnClickListener(this)
        tv_xinshoujiaocheng.setOnClickListener(this)
        tv_eth.setOnClickListener(this)
        tv_mall.setOnClickListener(this)
        tv_shengtai_center.setOnClickListener(this)
        iv_right_icon.setOnClickListener(this)
        //推荐轮播图
        homeRecommViewPagerAdapter = HomeRecommViewPagerAdapter(_mActivity, recommList)
        recommViewpager.setAdapter(homeRecommViewPagerAdapter)
        marketAdapter = MarketAdapter(getActivity())
        // R.array.home_tab needs at least three entries; the tab positions 0 to 2 match the cases
        // in sortData.
        val tabs = resources.getStringArray(R.array.home_tab)
        tabLayout.addTab(tabLayout.newTab().setText(tabs[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabs[1]));
        tabLayout.addTab(tabLayout.newTab().setText(tabs[2]));
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab with no position throws; otherwise the new index re-sorts and redraws the
                // list at once.
                selectTab = tab?.position?: throw NullPointerException()
                    sortData()
            }
        })
        marketAdapter?.setOnItemClickListener(object : MarketAdapter.OnItemClickListener{
            override fun onItemClick(v: View?, position: Int, timeInterval: String?) {
                // The position indexes sort_data, which holds the rows the adapter was given. A
                // null sort_data falls back to an empty MarketSetModel.
                val _lsModel = sort_data?.get(position) ?: MarketSetModel()
                val symbol_market_ls = _lsModel.name
                UIHelper.showKDiagramActivity(getActivity(), symbol_market_ls)
            }
        })

        var dividerItemDecoration  = DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(_mActivity,R.drawable.recycler_divider)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
       // The synthetic view can be null when this layout has no recyclerView, so the list setup is
       // skipped in that case.
       if (recyclerView != null) {
           recyclerView.setHasFixedSize(true)
           recyclerView.addItemDecoration(dividerItemDecoration)
           recyclerView.setLayoutManager(LinearLayoutManager(getActivity()))
           recyclerView.setAdapter(marketAdapter)
       }
    }

    /**
     * Most buttons are gated on login; when logged out, they call toLogin or UIHelper.showLogin
     * instead of opening their screen. An id with no branch does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_otc_trans->{
                if(isLogin()){
                    // The OTC screen opens only if the identity status check passes; otherwise the
                    // click stops here.
                    if(!IdentityAuthStatusAnalyse.doStatusAnalyse(_mActivity)) return
                    UIHelper.showOtcActivity(context as Activity?)
                }else toLogin()
            }
            // The unchecked cast throws if the parent fragment is not a MainFragment.
            R.id.tv_header_back, R.id.header_title_left->{
                (parentFragment as MainFragment).openDrawer()
            }
            R.id.iv_right_icon->{
                if(isLogin()){
                    AppContext.customScan(_mActivity)
                }else{
                    UIHelper.showLogin(_mActivity)
                }
            }
            R.id.ll_help_center->{
                toSupportFragment(false,HelpCenterFragment.newInstance())
            }
            R.id.tv_shimingrenzheng ->{
                if(isLogin()){
                    UIHelper.showIdentityAuth(_mActivity)
                }else{
                    UIHelper.showLogin(_mActivity)
                }
            }
            R.id.tv_rengou ->{
                if(isLogin()){
                    UIHelper.showRenGouActivity(context as Activity?)
                }else toLogin()
            }
            R.id.tv_dingcun->{
                // Three buttons share showShopMall and differ only in the label string passed.
                if(isLogin()) UIHelper.showShopMall(_mActivity,"商城") else toLogin()
            }
            R.id.tv_eth->{
                if(isLogin()) UIHelper.showShopMall(_mActivity,"社区") else toLogin()
            }
            R.id.tv_shengtai_center->{
                if(isLogin()) UIHelper.showKuangChitivity(context as Activity?) else toLogin()
            }
            R.id.tv_mall->{
                if(isLogin()) UIHelper.showShopMall(_mActivity,"游戏") else toLogin()
            }
            R.id.tv_yaoqinghaoyou->{
                if(isLogin()) UIHelper.showMyTeam(_mActivity) else toLogin()
            }
            R.id.tv_account_book->{
                if(isLogin()) UIHelper.showMyAccountBook(_mActivity) else toLogin()
            }
        }
    }



    /**
     * Logs into the Hyphenate IM client with the user id as the user name and a password built
     * from that id. Success loads local groups and conversations first. Both outcomes then open
     * the OTC screen, so a failed login does not block navigation.
     */
    fun loginIm() {
        EMClient.getInstance().login(UserDataHandle.getUserId().toString(), (UserDataHandle.getUserId().toString()) + "<im-password-suffix>", object : EMCallBack {
            override fun onSuccess() {
                // manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups()
                EMClient.getInstance().chatManager().loadAllConversations()
                UIHelper.showOtcActivity(context as Activity?)
            }

            override fun onError(i: Int, s: String) {
                UIHelper.showOtcActivity(context as Activity?)
            }

            override fun onProgress(i: Int, s: String) {

            }
        })
    }

    /**
     * Hiding removes the pending poll message, so no market fetch runs while hidden. Showing again
     * restarts the loop after a 2 second delay rather than at once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (hidden) {
            //隐藏时删除行情刷新监听
            handler.removeMessages(1)
        } else {
            handler.sendEmptyMessageDelayed(1, 2000)
        }
    }

    /**
     * Acts only while the fragment is visible and added. An empty-string refresh reloads the
     * market data. A market_all refresh reloads and then sets isLoadRecommedData, so that reload
     * still builds the recommendation pages but later ones do not.
     */
    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (hidden) return
        // The safe cast yields null when obj is not a String, and null matches neither refresh
        // branch.
        val type = msg.obj as? String
        if (EventBusUtils.isRefreshMarketData(msg) && isAdded) {
            if (type == "") {
                refreshData()
            } else if (type.equals(market_all)) {
                refreshData()
                isLoadRecommedData = true
            }
        } else if (EventBusUtils.isRefreshSystemConfig(msg) && isAdded) {
            // The hard cast throws if a system-config event carries anything other than a
            // SystemConfigBean.
            val sysConfig = msg.obj as SystemConfigBean
            if (sysConfig.otc == 1) {
                iv_otc_trans.visibility = View.GONE
            } else {
                iv_otc_trans.visibility = View.GONE
            }
        }
    }

    /**
     * Message 1 is the only case handled. It fetches market data and schedules itself again in 10
     * seconds, so the loop runs until the message is removed.
     */
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    getMarkeData()
                    sendEmptyMessageDelayed(1, 10000)
                }
            }
        }
    }

     /**
      * The request runs off the main thread, and its return value is discarded here.
      */
     fun getMarkeData() {
        doAsync {
            MarketSource.instance().getGroupMarket("")
        }
    }

    /**
     * On success, the callback returns early if the view is gone or the result failed. Otherwise
     * it refills bannerList, appends each image URL to bannerPath and configures the banner when
     * any path exists. Any exception is printed and swallowed.
     */
    fun getImgAd(){
        val onNext1 = object : MyObserver<ResultsModel>() {
            override fun onSuccess(value: ResultsModel) {
                val result = WrapperResultModel.newInstance(value)
                try {
                    // The callback can arrive after the view is destroyed, and touching the
                    // synthetic views then would fail.
                    if (view == null) {
                        return
                    }
                    if (result.isFailed()) {
                        return
                    }
                    if(result.getList(HomeBannerBean::class.java)==null) return
                    bannerList.clear()
                    result.getList(HomeBannerBean::class.java)?.forEachIndexed { index, homeBannerBean ->
                        bannerList.add(homeBannerBean)
                        bannerPath.add(homeBannerBean.bannerImgUrl)
                    }
                    if(bannerPath.size>0){
                        setBannerData()
                    }
                } catch (e: Exception) {
                    Tools.printStackTrace(e)

                }

            }
        }
        UserSource.instance().getImgAd(onNext1)
    }



   fun setBannerData(){
        // The banner receives bannerPath cast to MutableList<Any>. The chained add calls set its
        // margins, indicator, timer and corners, and finishConfig must precede addBannerListener
        // in the chain.
        bannerPagerView.initBanner(bannerPath as MutableList<Any>?,true).addPageMargin(15, 15).addPoint(6).addPointBottom(7).addStartTimer(5).addRoundCorners(10).finishConfig().addBannerListener(object : BannerViewPager.OnClickBannerListener {
            override fun onBannerClick(position: Int) {
                // An address whose query has both id and NewId, for example id=5 and NewId=9,
                // opens the news detail through getBannerDetail("5", "9"). Any other address opens
                // a WebFragment titled with the banner name. TextUtils.isEmpty also treats a
                // missing parameter as empty.
                var url = bannerList[position].address.toString()
                try {
                    val uri: Uri = Uri.parse(url)
                    val id = uri.getQueryParameter("id")
                    val newId = uri.getQueryParameter("NewId")
                    if(TextUtils.isEmpty(id) || TextUtils.isEmpty(newId)){
                        toSupportFragment(false, WebFragment.newInstance(bannerList.get(position).name.toString(), url))
                    }else{
                        getBannerDetail(id,newId)
                    }
                }catch (e:Exception){
                    e.printStackTrace()

                }
            }

       })
    }

    /**
     * Requests images with categoryType "1" and type "2" and loads the first result's image into
     * the OTC button. An empty result leaves the button image unchanged.
     */
    fun getOtherImg(){
        val param = HashMap<String, String>()
        param["categoryType"] = "1"
        param["type"] = "2"
        val onNext1 = object : MyObserver<ResultsModel>() {
            override fun onSuccess(value: ResultsModel) {
                val result = WrapperResultModel.newInstance(value)
                try {
                    if (view == null) {
                        return
                    }
                    if (result.isFailed()) {
                        return
                    }
                    if(result.getList(HomeBannerBean::class.java)==null) return
                    val list = result.getList(HomeBannerBean::class.java)
                    if(list!=null && list.size>0){
                        Glide.with(_mActivity).load(list.get(0).bannerImgUrl).crossFade().into(iv_otc_trans)
                    }
                } catch (e: Exception) {
                    Tools.printStackTrace(e)

                }

            }
        }
        UserSource.instance().getOtherImg(param,onNext1)
    }


    /**
     * Sends id as "category" and NewsId as "newId". The first returned notice opens
     * NewsAnnouceFragment with its title, contents, category name and time, and a null list throws
     * inside the try, where it is printed.
     */
    fun getBannerDetail(id:String,NewsId:String){
        val onNext1 = object : MyObserver<ResultsModel>() {
            override fun onSuccess(value: ResultsModel) {
                val result = WrapperResultModel.newInstance(value)
                try {
                    if (view == null) {
                        return
                    }
                    if (result.isFailed()) {
                        return
                    }
                    if(result.getList(ZBTNotice::class.java)==null) return
                    val list = result.getList(ZBTNotice::class.java)
                    val size = list?.size?:throw NullPointerException()
                    if(size>0){
                      val zbtNotice  = list.get(0)
                        toSupportFragment(false,
                                NewsAnnouceFragment.newInstance(zbtNotice.title, zbtNotice.contents, 1, zbtNotice.categoryName, zbtNotice.createTime))
                     }
                } catch (e: Exception) {
                    Tools.printStackTrace(e)

                }

            }
        }
        val param = HashMap<String, String>()
        param["category"] = id
        param["newId"] = NewsId
        UserSource.instance().getNewsAnnouncement(param,onNext1)
    }




    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending message and callback, so the polling loop cannot run
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        var optional = "user"
        /**
         * getMessage compares the refresh type against this value to decide when recommendations
         * are frozen.
         */
        var market_all = "all"
        /**
         * Attaches an empty arguments bundle to each new instance.
         */
        fun newInstance() = HomeFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
