/*
 * Shows a list of trade entrust records in a RecyclerView and loads them in pages over HTTP in two
 * phases tracked by dayIn3. A refresh starts at page 1 with dayIn3 = 1. When that phase returns a
 * short or empty page, loading switches to dayIn3 = 0, restarts at page 1 and appends to the same
 * list. The host sets filters with the set methods, calls initView once so the adapter and
 * response callbacks exist, then drives loading with refreshRecord and nextRecord. It learns
 * through OnLoadMore when a page ends loading. A tap on an item either cancels that order or opens
 * its detail screen.
 */
package com.synerel.sibi.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.synerel.sibi.R
import com.synerel.sibi.adapters.OnItemClickListener
import com.synerel.sibi.adapters.TransRecordAdapter
import com.synerel.sibi.entity.EntrustTrade
import com.synerel.sibi.entity.EntrustTradeResult
import com.synerel.sibi.entity.ResMsg
import com.synerel.sibi.http.HttpMethods
import com.synerel.sibi.subscribers.ProgressSubscriber2
import com.synerel.sibi.subscribers.ProgressSubscriber3
import com.synerel.sibi.subscribers.SubscriberOnNextListener2
import com.synerel.sibi.subscribers.SubscriberOnNextListener3
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper

/**
 * Registered with the adapter as its item click listener, so taps on rows and their buttons arrive
 * in onItemClick.
 */
class TransRecord : LinearLayout, OnItemClickListener {
    // -------我的控件-----
    private var mContext: Context? = null

    private var mView: View? = null

    private var recycler_record: RecyclerView? = null
    private var rl_noData: RelativeLayout? = null
    private var recordAdapter: TransRecordAdapter? = null
    private var divider: DividerItemDecoration? = null
    /**
     * One list is shared by the adapter, through setData, and by the response callback. It is
     * cleared only at the start of a refresh and appended to on each page.
     */
    private val record_list: ArrayList<EntrustTrade> = ArrayList()

    // --------参数------
    private var recordType: Int = 0  //0挂单委托，1计划委托
    private var is_lever = false
    private var buysell_type: Int = 0
    private var currencyType: String = ""
    private var exchangeType: String = ""   //EOSETH中ETH
    private var status: Int = 0
    /**
     * Either 1 or 0 here. It is sent with each request and decides when the list is cleared, when
     * empty pages are shown, and when loading switches phase.
     */
    private var dayIn3: Int = 1
    /**
     * Reset to 1 by refreshRecord and by the phase switch. It goes up by one after every response
     * that does not switch phase.
     */
    private var pageIndex: Int = 1 //搜索条数-起始index
    private var pageSize: Int = 20    //搜索条数-最大值
    // --------回调------
    var onLoadMore: OnLoadMore? = null
    /**
     * Taken from the last tapped row and read by cancelOrder.
     */
    private var orderId: String = ""
    private var orderData: EntrustTrade? = null
    // --------接口--------
    private val list1 = java.util.ArrayList<String>()
    private val list4 = java.util.ArrayList<String>()
    private var getRecordOnNext: SubscriberOnNextListener2<EntrustTradeResult>? = null
    private var cancelOrderOnNext: SubscriberOnNextListener3? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context


        if (mView == null) {
            //XML解析
            mView = LayoutInflater.from(context).inflate(R.layout.plug_trans_record, this as ViewGroup, true)
        }
    }


    /**
     * Creates the adapter and both callbacks, so any load started before this passes a null
     * callback.
     */
    fun initView(is_canScroll: Boolean?) {
        // --------初始化控件
        mView?.let {
            recycler_record = it.findViewById(R.id.recycler_record)
            rl_noData = it.findViewById(R.id.rl_noData)
        }

        recordAdapter = TransRecordAdapter(mContext)
        recordAdapter?.setOnItemClickListener(this)

        recycler_record?.let {
            it.setHasFixedSize(true)
            it.layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    // Captured once: vertical scrolling stays off unless true was passed.
                    return is_canScroll ?: false
                }
            }
            it.adapter = recordAdapter
        }
        // ---------初始化回调---
        cancelOrderOnNext = object : SubscriberOnNextListener3 {
            override fun onNext(resMsg: ResMsg?) {
                try {
                    // A null resMsg throws on the not-null assertion and is caught, so neither the
                    // toast nor the event happens.
                    Tools.toast(resMsg!!.message)
                    EventBusUtils.transEntrustSuccess()
                } catch (e: Exception) {

                }
            }
        }
        getRecordOnNext = object : SubscriberOnNextListener2<EntrustTradeResult> {
            override fun onNext(entrustTradeResult: EntrustTradeResult?) {
                entrustTradeResult ?: return
                //刷新数据
                if (entrustTradeResult.pageIndex == "1" && dayIn3 == 1) {
                    pageIndex = 1
                    record_list.clear()
                }

                val tradeList = entrustTradeResult.entrustTrades
                // In phase 0 the adapter is refreshed even for an empty page, so a list emptied by
                // the refresh is still drawn.
                if (tradeList.isNotEmpty() || dayIn3 == 0) {
                    record_list.addAll(tradeList)
                    adapterSetData()
                }
                // 通知加载更多结束
                if (dayIn3 == 0 && tradeList.isEmpty()) {
                    // Reports no more data only when phase 0 returns an empty page.
                    onLoadMore?.finishLoadMore(true)
                } else if (tradeList.isNotEmpty() && (dayIn3 == 0 || tradeList.size >= pageSize)) {
                    // Reports a normal end for a non-empty page in phase 0 or a full page in phase
                    // 1. A short page in phase 1 reports nothing, because phase 0 loading starts
                    // straight away.
                    onLoadMore?.finishLoadMore(false)
                }
                //显示无数据的界面
                if (dayIn3 == 0 && record_list.isEmpty()) {
                    // The empty view appears only after phase 0 ends with nothing; during phase 1
                    // an empty list leaves it as it is, since the search goes on.
                    rl_noData?.visibility = View.VISIBLE
                } else if (record_list.isNotEmpty()) {
                    rl_noData?.visibility = View.GONE
                }
                //搜索历史
                if (dayIn3 == 1 && (tradeList.isEmpty() || tradeList.size < pageSize)) {
                    // For example, with pageSize 20 and a phase 1 first page of 7 records: the 7
                    // are shown, dayIn3 becomes 0 and page 1 of phase 0 is requested and appended.
                    // If that page has 20 records, pageIndex becomes 2 for the next nextRecord
                    // call.
                    pageIndex = 1
                    dayIn3 = 0
                    getTransRecord()
                } else {
                    pageIndex++
                }
            }
        }
    }

    fun adapterSetData() {
        // 再刷新不是在计算中
        if (recycler_record?.isComputingLayout() == false) {
            recordAdapter?.setData(record_list, currencyType, exchangeType)
        }
    }

    private fun getTransRecord() {
        getTransRecord(false)
    }

    private fun getTransRecord(is_progress_show: Boolean) {
        // Without a login no request is made: any shown records are removed and the empty view is
        // displayed.
        if (!Tools.isToken()) {
            if (record_list.size > 0) {
                record_list.clear()
                adapterSetData()
            }
            rl_noData?.visibility = View.VISIBLE
            return
        }

        // --------已登录进行查询
        list1.clear()
        // Every value is sent as a string in this fixed order; is_lever becomes "true" or "false".
        list1.add(recordType.toString())
        list1.add(is_lever.toString())
        list1.add(buysell_type.toString())
        list1.add(currencyType)
        list1.add(exchangeType)
        list1.add(dayIn3.toString())
        list1.add(status.toString())
        list1.add(pageIndex.toString())
        list1.add(pageSize.toString())

        // The phase switch and nextRecord use the no-argument form, so only refreshRecord(true)
        // passes true here.
        HttpMethods.getInstanceTrans().getTransRecord(
            ProgressSubscriber2(
                getRecordOnNext,
                mContext,
                false,
                is_progress_show
            ), list1
        )
    }

    /**
     * These three presets change only recordType and is_lever and leave the pair, side and status
     * filters as they were.
     */
    fun setpotData() {
        recordType = 0
        is_lever = false
    }

    fun setLeverData() {
        recordType = 0
        is_lever = true
    }

    fun setlanrData() {
        recordType = 1
        is_lever = false
    }

    /**
     * Only stores the filters; call refreshRecord afterwards to load with them.
     */
    fun setRecordData(
        recordType: Int,
        is_lever: Boolean,
        buysell_type: Int,
        currencyType: String,
        exchangeType: String,
        status: Int
    ) {
        this.recordType = recordType
        this.is_lever = is_lever
        setRecordType(buysell_type)
        setRecordCurrency(currencyType, exchangeType)
        setRecordStatus(status)
    }

    fun setRecordType(buysell_type: Int) {
        this.buysell_type = buysell_type
    }

    fun setRecordCurrency(currencyType: String, exchangeType: String) {
        this.currencyType = currencyType
        this.exchangeType = exchangeType
    }

    fun setRecordStatus(status: Int) {
        this.status = status
    }

    fun refreshRecord() {
        refreshRecord(false)
    }

    fun refreshRecord(is_progress_show: Boolean) {
        pageIndex = 1
        dayIn3 = 1
        getTransRecord(is_progress_show)
    }

    /**
     * Continues from the current dayIn3 and pageIndex without resetting them.
     */
    fun nextRecord() {
        getTransRecord()
    }

    /**
     * Uses the pair currently set and the orderId of the last tapped row; the result arrives in
     * cancelOrderOnNext.
     */
    private fun cancelOrder() {
        list4.clear()
        list4.add(this.currencyType)
        list4.add(this.exchangeType)
        list4.add(this.orderId)

        HttpMethods.getInstanceTrans().cancelOrder(
            ProgressSubscriber3(cancelOrderOnNext, mContext),
            list4
        )
    }

    override fun onItemClick(view: View?, position: Int) {
        try {
            // A position outside the list throws here and is caught, so the tap is ignored.
            orderData = record_list[position]
            when (view?.id) {
                //撤销订单
                R.id.tv_trans_del -> {
                    // The cancel request is sent only when the row has an entrustId.
                    orderData?.entrustId?.let {
                        orderId = it
                        cancelOrder()
                    }
                }
                R.id.trans_ll_item -> {
                    // Only rows whose status is "3" open the detail screen; taps on other rows do
                    // nothing.
                    if (orderData?.status == "3") {
                        val bundle = Bundle()
                        bundle.putString("currencyType", currencyType)
                        bundle.putString("exchangeType", exchangeType)
                        bundle.putString("orderId", orderData?.entrustId)
                        bundle.putString("number", orderData?.number)
                        bundle.putString("unitPrice", orderData?.unitPrice)
                        bundle.putString("completeNumber", orderData?.completeNumber)

                        // This needs the view to be created with an Activity context; any other
                        // context makes the cast throw, and the exception is caught.
                        UIHelper.showEntrustDetail(mContext as Activity?, bundle)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * is_noData is true only when phase 0 returns an empty page.
     */
    interface OnLoadMore {
        // 通知加载更多结束
        fun finishLoadMore(is_noData: Boolean)
    }
}
