/*
 * Tabbed market screen of MarketSearch pages, one per area after a leading favourites page. The
 * pages are built at once from the areas getHomeTitle gives, then rebuilt after the platform-set
 * reply only if that list has changed. While the fragment is resumed and not hidden, a timer posts
 * a refresh event naming the current page's area, and pausing or hiding disposes it.
 * doEditUserMarket toggles a favourite locally, announces it, and mirrors it to the server when a
 * token exists.
 */
package com.synerel.sibi.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.synerel.sibi.R
import com.synerel.sibi.common.AppContext
import com.synerel.sibi.dao.CollectionDao
import com.synerel.sibi.dao.PlatformSetDao
import com.synerel.sibi.entity.ListVersionResult
import com.synerel.sibi.entity.PlatformSet
import com.synerel.sibi.entity.ResMsg
import com.synerel.sibi.fragment.market.GlobalMarket
import com.synerel.sibi.fragment.market.MarketSearch
import com.synerel.sibi.fragment.market.SimpleFragmentAdapter
import com.synerel.sibi.http.ConfigHttpMethods
import com.synerel.sibi.http.HttpMethods
import com.synerel.sibi.subscribers.ProgressSubscriber3
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2
import com.synerel.sibi.subscribers.SubscriberOnNextListener3
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.view.MagicIndicatorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 行情 tab of the old shell: a page per trading area (favourites first), each a MarketSearch that reloads its
 * tickers when the refresh event names its area.
 */
class MarketFragment : MianKotlinFragment() {
    /**
     * Inflated once and kept across onDestroyView, so a re-created view still carries the pager
     * and adapter set earlier, which lets initTabs skip the rebuild when the areas are unchanged.
     */
    private var mView: View? = null
    /**
     * True only between onActivityCreated and onDestroyView; the platform-set reply may arrive
     * later, and without this guard initTabs would fail on view!!.
     */
    private var isPrepared = false
    private var hidden = false
    /**
     * Areas in page order: entry i names the area of page i, which is how the timer picks the area
     * to refresh.
     */
    private val typeList = ArrayList<String>()
    private val listFragment = ArrayList<Fragment>()
    private var fragmentPagerAdapter: SimpleFragmentAdapter? = null
    private var refreshDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_market, container, false)
        }
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isPrepared = true
        initTabs()
        ConfigHttpMethods.getPlatformSet(activity, object : SubscriberNextOrErrorListener2<ListVersionResult> {
            override fun onNext(result: ListVersionResult) {
                if (isPrepared) initTabs()
            }

            override fun onError(error: String) {}
        })
        ConfigHttpMethods.getMarketList(activity)
    }

    override fun initData() {}

    override fun initView() {
        setMarketToolbar()
    }

    /** "optional" (the favourites) and then every area the stored pairs name; rebuilt only when the areas change. */
    private fun initTabs() {
        val types = ArrayList<String>()
        types.add("optional")
        types.addAll(PlatformSetDao.getInstance().getHomeTitle())
        // The lists compare element by element in order. For example, stored areas [usdt, btc]
        // give [optional, usdt, btc], so the same reply again returns here, while [btc, usdt]
        // rebuilds every page.
        if (types == typeList && fragmentPagerAdapter != null) return
        typeList.clear()
        typeList.addAll(types)
        listFragment.clear()
        // Every rebuild creates fresh MarketSearch fragments. SimpleFragmentAdapter gives each one
        // an id from its identity and returns POSITION_NONE for fragments no longer listed, so
        // notifyDataSetChanged replaces the old pages.
        typeList.forEach { listFragment.add(MarketSearch.getInstance(it)) }
        val titles = typeList.map { if (it == "optional") getString(R.string.market_optional) else it.toUpperCase() }
        val viewPager = view!!.findViewById<ViewPager>(R.id.viewPager_market)
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = SimpleFragmentAdapter(childFragmentManager)
            fragmentPagerAdapter?.setFragmentList(listFragment)
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = fragmentPagerAdapter
        } else {
            fragmentPagerAdapter?.setFragmentList(listFragment)
            fragmentPagerAdapter?.notifyDataSetChanged()
        }
        val magicIndicator = view!!.findViewById<MagicIndicatorView>(R.id.magic_indicator_market)
        magicIndicator.setTitle_list(titles)
        magicIndicator.setmViewPager(viewPager)
        magicIndicator.initView()
    }

    private fun startRefresh() {
        stopRefresh()
        // The first tick comes at once and then one every marketRefreshTime seconds, e.g. 5 gives
        // ticks at 0, 5 and 10 s; interval ticks on the computation scheduler, so they are moved
        // to the main thread before the view is touched.
        refreshDisposable = Observable.interval(0, marketRefreshTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val viewPager = view?.findViewById<ViewPager>(R.id.viewPager_market)
                    if (viewPager != null && typeList.size > viewPager.currentItem) {
                        EventBusUtils.refreshMarketData(typeList[viewPager.currentItem])
                    }
                }
    }

    private fun stopRefresh() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_header_left_all -> startActivity(Intent(activity, GlobalMarket::class.java))
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (EventBusUtils.isGetMarketCollection(msg)) {
            ConfigHttpMethods.getMarketList(activity)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (hidden) stopRefresh() else startRefresh()
    }

    override fun onResume() {
        super.onResume()
        // onPause always stops the timer, so it runs only while the fragment is resumed and shown.
        if (!hidden) startRefresh()
    }

    override fun onPause() {
        super.onPause()
        stopRefresh()
    }

    override fun onDestroyView() {
        isPrepared = false
        super.onDestroyView()
    }

    companion object {
        /**
         * Adds the pair to the favourites, or takes it out when it is in them (and on the server when logged in);
         * the screens that show favourites hear of it through the collection event.
         */
        @JvmStatic
        fun doEditUserMarket(platformSet: PlatformSet?) {
            if (platformSet == null) return
            val symbol = platformSet.symbol
            // Read before the change, it picks both the local toggle and the server flag: "2" when
            // the pair was a favourite and is being taken out, "1" when it is being added.
            val collected = CollectionDao.getInstance().isMarketCollection(symbol)
            if (collected) {
                CollectionDao.getInstance().deleteMarketCollection(symbol)
            } else {
                CollectionDao.getInstance().addMarketCollection(symbol)
            }
            // The event goes out before, and regardless of, the server call, so screens update
            // from the local store at once.
            EventBusUtils.refreshMarketCollection()
            if (Tools.isToken()) {
                HttpMethods.getInstanceVip().doEditUserMarket(ProgressSubscriber3(object : SubscriberOnNextListener3 {
                    // The reply is ignored, so the local favourites stay changed even if the
                    // server call fails.
                    override fun onNext(resMsg: ResMsg) {}
                }, AppContext.getInstance()), platformSet.getMarketName(), platformSet.isThird, if (collected) "2" else "1")
            }
        }
    }
}
