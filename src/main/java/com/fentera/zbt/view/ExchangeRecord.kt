/*
 * Displays a paged list of entrust orders inside an inflated layout and lets the user cancel an
 * order from it. Every list request routes its response to one shared observer, which appends
 * entries to record_list, pushes them to TransRecordAdapter and decides the next page. In the
 * current mode, a short first listing makes the view automatically chain into the history listing,
 * so both end up in one list. Callers must call initView, then setRecordData (and setIsBefore if
 * needed), before refreshRecord or nextRecord.
 */
package com.fentera.zbt.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.synerel.sibi.R
import com.synerel.sibi.adapters.OnItemClickListener
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.TransRecordAdapter
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.MyObserver2
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.EntrustOrder
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.TradeSource
import com.fentera.zbt.utils.ToastUtils

class ExchangeRecord : LinearLayout, OnItemClickListener {
    private var mContext: Context? = null
    private var market = ""
    private var exchangeType = ""
    private var currencyType = ""
    private var tradeType = -1
    private var tradeStatus = -1
    /**
     * Next page to request: reset to 1 by refreshRecord and on the switch to history, otherwise
     * incremented after each response.
     */
    private var pageIndex = 1
    private var pageSize = 20
    private var is_lever = false
    private var is_before = false
    private var entrustType = 0
    var onLoadMore: OnLoadMore? = null
    /**
     * 0 requests the current listing and 1 the history; it is sent to the server and drives
     * isAccord, isAccord2 and isNoAccord.
     */
    private var dateRange = 0
    private var orderId: Long = 0
    private var recordAdapter: TransRecordAdapter? = null
    private lateinit var observer1: MyObserver<ResultModel>
    private lateinit var observer2: MyObserver2<ResultModel>
    /**
     * Accumulates entries across pages; onItemClick indexes into it by adapter position.
     */
    private val record_list = ArrayList<EntrustOrder>()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {


        mContext = context
        LayoutInflater.from(context).inflate(R.layout.plug_trans_record, this, true)


    }


    /**
     * Must run before any request, because the request methods pass the lateinit observers, and
     * reading them uninitialised throws.
     */
    fun initView(is_canScroll: Boolean?) {


        recordAdapter = TransRecordAdapter(mContext)
        recordAdapter!!.setOnItemClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.trans_recycler_record)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                // A null argument means the list cannot scroll vertically.
                return is_canScroll ?: false
            }
        }
        recyclerView.adapter = recordAdapter
        observer1 = object : MyObserver<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                // The list is cleared only on a first page in current mode or when is_before is
                // set, so the first history page after an automatic switch is appended below the
                // current entries.
                if (HttpDataHandle.setPageIndex(t.data) <= 1 && isAccord2()) {
                    pageIndex = 1
                    record_list.clear()
                }
                val list_ls = ExchangeDataHandle.setUserEntrust(t.data) ?: emptyList()
                if (list_ls != null && list_ls.isNotEmpty()) {
                    record_list.addAll(list_ls)
                }
                // Load-more and the no-data view are updated only for history data, so a
                // current-mode response never ends paging.
                if (isAccord() && list_ls.isEmpty()) {
                    if (onLoadMore != null) {
                        onLoadMore!!.finishLoadMore(true)
                    }
                } else if (isAccord() && list_ls.isNotEmpty()) {
                    if (onLoadMore != null) {
                        onLoadMore!!.finishLoadMore(false)
                    }
                }
                if (isAccord() && record_list.isEmpty()) {
                    val layout = findViewById<RelativeLayout>(R.id.trans_rl_noData)
                    layout.visibility = View.VISIBLE
                } else if (isAccord() && record_list.isNotEmpty()) {
                    val layout = findViewById<RelativeLayout>(R.id.trans_rl_noData)
                    layout.visibility = View.GONE
                }
                adapterSetData()
                // Example: in current mode with pageSize 20, a first response of 5 entries sets
                // dateRange to 1 and requests history page 1; that response skips this branch and
                // moves pageIndex to 2 for nextRecord.
                if (isNoAccord() && (list_ls.isEmpty() || list_ls.size < pageSize)) {
                    pageIndex = 1
                    dateRange = 1
                    getUserEntrust()       //如果没有当前委托，默认获取历史委托, is_before 为true时报错  数据不一致
                } else {
                    pageIndex++
                }
            }
        }
        observer2 = object : MyObserver2<ResultModel>() {
            override fun onSuccess(t: ResultModel) {
                val info = t.info
                ToastUtils.toast(info)
                // The server message is toasted either way, but the list reloads only after a
                // successful cancel.
                if (Tools.isSuccessful(t))
                    refreshRecord()
            }
        }


    }


    fun setIsBefore() {   //设置历史委托
        is_before = true
    }


    fun isAccord(): Boolean {  //当前进行的操作和历史委托是否相符
        return dateRange == 1 || is_before

    }

    fun isAccord2(): Boolean {  //当前进行的操作和当前委托是否相符
        return dateRange == 0 || is_before

    }


    fun isNoAccord(): Boolean {  //当前进行的操作和历史委托是否不符
        return dateRange == 0 && !is_before

    }


    fun adapterSetData() {
        //场景分析:  当请求实时获取服务器数据时，会不断花新的数据来适配历史数据列表，每当有大量新数据来临时，可能会出现找不到历史数据position对应的itemView的情况
        //造成的结果就是，数据最新了但是界面数据是错乱的，如果此时有在滑动，则会一直找不到。所以在页面正在滑动时我们选择忽略掉这次数据源变化而返回

        val recyclerView = findViewById<RecyclerView>(R.id.trans_recycler_record)
        if (!recyclerView.isComputingLayout) {
            recordAdapter?.setData(record_list, exchangeType, currencyType)
        }

    }

    fun getCacheEntrust() {
        if (UserDataHandle.isLogin())
            // Used only by refreshRecord when is_before is set; its response still goes through
            // observer1, where is_before makes both isAccord checks true and skips the history
            // switch.
            TradeSource.instance().getCacheEntrust(market, 0, observer1)
    }

    fun getUserEntrust() {
        if (UserDataHandle.isLogin())
            TradeSource.instance().getUserEntrust(market, entrustType, tradeType, tradeStatus, dateRange, pageIndex, pageSize, observer1)
    }

    fun doCancelEntrust() {
        if (UserDataHandle.isLogin())
            TradeSource.instance().doCancelEntrust(market, orderId, observer2)
    }

    fun setRecordData(market: String, exchangeType: String, currencyType: String) {
        // Defaults to a non-lever record with entrustType 1 and both trade filters at -1.
        setRecordData(false, market, exchangeType, currencyType, 1, -1, -1)
    }

    fun setRecordData(is_lever: Boolean, market: String, exchangeType: String, currencyType: String, entrustType: Int, tradeType: Int, tradeStatus: Int) {
        this.market = market
        this.exchangeType = exchangeType
        this.currencyType = currencyType
        this.is_lever = is_lever
        this.entrustType = entrustType
        this.tradeType = tradeType
        this.tradeStatus = tradeStatus

    }


    override fun onItemClick(view: View?, position: Int) {
        // A position outside record_list throws here and is ignored by the catch below.
        try {
            val orderData = record_list[position]
            when (view?.id) {
                R.id.tv_trans_del -> {
                    // The cancel request runs only after the user confirms; the id travels to
                    // doCancelEntrust through the orderId field.
                    Tools.showConfirmDialog(mContext, R.string.zbt_c2c_operation103, View.OnClickListener {
                        if (orderData?.id != null) {
                            orderId = orderData.id!!
                            doCancelEntrust()
                        }
                    })
                }
            }

        } catch (e: Exception) {

        }


    }

    /**
     * Starts over from page 1 of the current listing; the first response then clears record_list.
     */
    fun refreshRecord() {
        pageIndex = 1
        dateRange = 0
        if (is_before)
            getCacheEntrust()
        else
            getUserEntrust()
    }

    /**
     * Uses the pageIndex and dateRange left by the previous response, so it continues the history
     * listing once the switch has happened.
     */
    fun nextRecord() {
        getUserEntrust()
    }


    interface OnLoadMore {
        /**
         * Receives true when the last history page was empty, and false when it held entries.
         */
        fun finishLoadMore(is_noData: Boolean)
    }

}
