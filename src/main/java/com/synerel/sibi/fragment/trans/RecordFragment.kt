/*
 * Shows one list of trade records in a TransRecord view inside a pull-to-refresh layout. The list
 * is filtered by trade type, buy/sell side, leverage flag and status, all passed through
 * getInstance. initData resolves the current trading pair from stored preferences and the pair
 * table, and setEntrustRecord hands those filters to the record view. Refresh and load-more
 * gestures wait one second before asking the view for the first page or the next page. The view
 * reports through finishLoadMore whether more pages exist, and bus messages trigger reloads.
 */
package com.synerel.sibi.fragment.trans

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.dao.TransPairsDao
import com.synerel.sibi.entity.TransPairs
import com.synerel.sibi.fragment.BaseKotlinFragment
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.SharedPreUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.view.TransRecord

/**
 * 描述 :交易页面的 委托记录，成交记录，资金余额
 */
class RecordFragment : BaseKotlinFragment(), OnRefreshLoadMoreListener, TransRecord.OnLoadMore {

    private var mActivity: Activity? = null
    private var mView: View? = null

    private var mTransRecord : TransRecord?= null

    private var mRefreshLayout : SmartRefreshLayout ?= null

    /**
     * This flag becomes true only in onActivityCreated, and getMessage ignores bus events until
     * then.
     */
    private var isPrepared: Boolean = false

    private var trans_type : Int = 0
    /**
     * getMessage checks this status against the page index: status 3 reloads on index 2, and
     * status 2 reloads on index 3.
     */
    private var trans_status : Int = 0

    private var symbol = ""
    private var currencyType = ""
    private var exchangeType = ""

    private var is_lever = false

    /**
     * An empty pair is used until initData replaces it with the one looked up by symbol.
     */
    private var transPairs = TransPairs()

    // 0 买入  1 卖出 -1 显示全部
    private var buysell_type = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The layout is inflated once and reused, while the four arguments are reread on every
        // call, which throws if the fragment was built without arguments.
        if (mView == null) {
            mView = inflater.inflate(R.layout.trans_fragment_record_list, container, false)
        }

        trans_type = arguments!!.getInt("trans_type")
        buysell_type = arguments!!.getInt("buysell_type")
        is_lever = arguments!!.getBoolean("is_lever")
        trans_status = arguments!!.getInt("trans_status")

        return mView

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mActivity = activity
        // The ready flag is set before the first refresh, so later bus events can also trigger
        // refreshes.
        isPrepared = true

        getRefreshRecord(false)
    }

    override fun initData() {
        // Leverage and spot modes store their selected symbol under separate preference keys, and
        // "zbbtcusdt" is used when nothing is stored.
        symbol = if (is_lever) {
            SharedPreUtils.getInstance().getString("lever_symbol", "zbbtcusdt")
        } else {
            SharedPreUtils.getInstance().getString("trans_symbol", "zbbtcusdt")
        }
        transPairs = TransPairsDao.getInstance().getTransPairs(symbol)
        currencyType = transPairs.currencyType
        exchangeType = transPairs.exchangeType

    }

    override fun initView() {

        mRefreshLayout = mView?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mTransRecord = mView?.findViewById<TransRecord>(R.id.trans_record)

        // With ?., a missing layout or id leaves these fields null and turns every later record
        // call into a no-op.
        mTransRecord?.initView(true)
        mTransRecord?.onLoadMore = this

        // Pushes the current pair and filters into the record view, and has to run again whenever
        // initData changes the pair.
        setEntrustRecord()
    }

    private fun setEntrustRecord() {
        mTransRecord?.setRecordData(trans_type, is_lever, buysell_type, currencyType, exchangeType, trans_status)

    }

    fun getRefreshRecord(is_progress_show: Boolean) {
        mTransRecord?.refreshRecord(is_progress_show)
    }

    fun getNextRecord() {
        mTransRecord?.nextRecord()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        refreshLayout?.let {
            // After 1000 ms this reloads the first page, ends the spinner and clears the
            // no-more-data state so load more works again.
            it.layout?.postDelayed({
                getRefreshRecord(false)
                it.finishRefresh()
                it.setNoMoreData(false)
            }, 1000)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        refreshLayout?.let {
            it.layout?.postDelayed({
                // is_noNext holds the record view's last report. When it is true, the user sees a
                // toast and no further page is requested.
                if (is_noNext) {
                    Tools.toast(R.string.trans_wgdsjl)
                    it.finishLoadMore()
                } else {
                    getNextRecord()
                    it.finishLoadMore()
                }
                it.finishLoadMore()
            }, 1000)
        }
    }

    // 是否没有下一页
    private var is_noNext = false
    /**
     * The record view calls this after each page load to say whether more pages remain.
     */
    override fun finishLoadMore(is_noData: Boolean) {
        is_noNext = is_noData
    }

    companion object {

        fun getInstance(trans_type: Int, buysell_type: Int, is_lever: Boolean, trans_status: Int): RecordFragment {
            val gl_instance = RecordFragment()
            val bundle = Bundle()
            bundle.putInt("trans_type", trans_type)
            bundle.putInt("buysell_type", buysell_type)
            bundle.putBoolean("is_lever", is_lever)
            bundle.putInt("trans_status", trans_status)
            gl_instance.arguments = bundle
            return gl_instance
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        // 成功委托之后，刷新委托记录
        if (isPrepared && EventBusUtils.isTransEntrustSuccessl(msg))
            getRefreshRecord(false)


        if (isPrepared && EventBusUtils.isTransStart(msg)) {
            // The cast assumes a Map of strings and throws if the message carries anything else.
            // For example, is_lever "true" with pagerIndex "2" on a leverage fragment with status
            // 3 reloads the pair, reapplies the filters and refreshes. A missing is_lever key
            // becomes "null" and matches neither mode, and a missing or non-numeric pagerIndex
            // falls back to 6, which matches neither branch.
            val mapObj = msg.obj as Map<String, String>
            val is_lever_ls = mapObj["is_lever"].toString()
            val pagerIndex = mapObj["pagerIndex"]?.toIntOrNull() ?: 6
            val is_lever_temp = is_lever.toString()
            if (is_lever_temp == is_lever_ls) {
                if (pagerIndex == 2 && trans_status == 3) {
                    initData()
                    setEntrustRecord()
                    getRefreshRecord(false)
                } else if (pagerIndex == 3 && trans_status == 2) {
                    initData()
                    setEntrustRecord()
                    getRefreshRecord(false)
                }
            }
        }
    }
}
