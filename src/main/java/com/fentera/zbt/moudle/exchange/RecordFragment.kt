/*
 * Shows the logged-in user's entrust orders for one market as a paged list with pull-to-refresh, a
 * filter dialog and a symbol-switch dialog. The market and filters come from the newInstance
 * arguments. initData turns the market into coin names, initView wires up the toolbar and list and
 * then builds the dialogs after the first layout, and initViewData starts the first load. Every
 * load goes through getUserEntrust. Its paging state (pageIndex, bak, tag) is reset by
 * getRefreshRecord and moved forward by the response handler. Filter changes from
 * ExchangeScreenDialog and symbol switches that arrive as EventBus messages both update that state
 * and then reload from a refresh.
 */
package com.fentera.zbt.moudle.exchange

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.fentera.zbt.adapter.TransRecordAdapter
import com.fentera.zbt.http.ExchangeDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.EntrustOrder
import com.fentera.zbt.http.bean.MarketSetModel
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.TradeSource
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.view.ExchangeRecord
import com.fentera.zbt.view.ExchangeScreenDialog
import com.fentera.zbt.view.ExchangeTypeDialog
import com.zb.xiezuofei.zbt.base.BarBaseFragment

class RecordFragment : BarBaseFragment(), OnRefreshLoadMoreListener, ExchangeRecord.OnLoadMore,
    ExchangeScreenDialog.OnCommitClickListener {
    companion object {
        private var KEY_MARKET = "market"
        private var KEY_TYPE = "type"
        private var KEY_STATUS = "status"
        fun newInstance(market: String): RecordFragment {
            // Passes -1 for type and status, the same values the tradeType and tradeStatus fields
            // start with.
            return newInstance(market, -1, -1)
        }

        fun newInstance(market: String, type: Int, status: Int): RecordFragment {
            val args = Bundle()
            args.putString(KEY_MARKET, market)
            args.putInt(KEY_TYPE, type)
            args.putInt(KEY_STATUS, status)
            val fragment = RecordFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getRigisterEventBus(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return R.layout.trans_record_list
    }

    override fun initData() {
        // Bundle.getInt returns 0 for a missing key, not null, so the elvis fallbacks below keep
        // the -1 defaults only when the fragment has no arguments at all.
        market = getArguments()?.getString(KEY_MARKET) ?: ""
        tradeType = getArguments()?.getInt(KEY_TYPE) ?: tradeType
        tradeStatus = getArguments()?.getInt(KEY_STATUS) ?: tradeStatus
        getExchangeSet()
    }


    private var market: String = ""
    /**
     * Leaves exchangeType and currencyType unchanged when the market has no settings or the
     * settings have an empty name, so a failed lookup keeps the previous symbol.
     */
    fun getExchangeSet() {
        val model: MarketSetModel? = ExchangeDataHandle.getExchangeSet(market)
        if (model != null) {
            if (model.name.orEmpty().length > 0) {
                exchangeType = model.buyCoinName.orEmpty().toUpperCase()
                currencyType = model.sellCoinName.orEmpty().toUpperCase()
            }
        }
    }

    private var trans_dialog: ExchangeTypeDialog? = null
    private var switch_dialog: ExchangeScreenDialog? = null
    override fun initView() {
        setBaseToolbar()
        getView()!!.findViewById<ImageView>(R.id.iv_right_icon).setVisibility(View.VISIBLE)
        getView()!!.findViewById<ImageView>(R.id.iv_right_icon)
            .setImageResource(R.mipmap.ico_tran_screen)
        setTitle(getResString(R.string.delegation_record))
        // The filter icon and the symbol label send their clicks to onClick, which opens the
        // matching dialog.
        getView()!!.findViewById<ImageView>(R.id.iv_right_icon).setOnClickListener(this)
        val refreshLayout = getView()!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        setSymbolTv()
        getView()!!.findViewById<TextView>(R.id.tv_trans_symbol).setOnClickListener(this)
        recordAdapter = TransRecordAdapter(_mActivity)
        val recyclerView = getView()!!.findViewById<RecyclerView>(R.id.trans_recycler_record)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(_mActivity))
        recyclerView.setAdapter(recordAdapter)

        val noScrollRecyclview = getView()!!.findViewById<LinearLayout>(R.id.ll_trans_record)
        val observer: ViewTreeObserver = noScrollRecyclview.getViewTreeObserver()
        if (observer.isAlive()) {
            // the dialogs are anchored to laid-out views, so they are built once after the first layout pass
            noScrollRecyclview.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener is never removed and runs on every layout pass;
                        // is_setHeight limits dialog creation to the first pass, so switch_dialog
                        // only receives the entrustType and is_lever values current at that
                        // moment.
                        if (!is_setHeight) {
                            switch_dialog = ExchangeScreenDialog(
                                _mActivity,
                                getView()!!.findViewById<Toolbar>(R.id.heade_toolbar)
                            )
                            switch_dialog!!.setOnCommitClickListener(this@RecordFragment)
                            switch_dialog!!.set_record_type(entrustType, is_lever)
                            trans_dialog = ExchangeTypeDialog(_mActivity, ll_exchange_header)
                            // Symbol-switch messages from this dialog carry the same entrustType
                            // constant that getMessage checks for.
                            trans_dialog!!.sendType = ExchangeTypeDialog.entrustType
                            is_setHeight = true
                        }
                    }
                })
        }
    }

    override fun initViewData() {
        getRefreshRecord()
    }

    private fun setSymbolTv() {
        val tv_symbol = getView()!!.findViewById<TextView>(R.id.tv_trans_symbol)
        if (tv_symbol != null) {
            // Puts the sell coin before the buy coin; for example, sellCoinName btc and
            // buyCoinName usdt give BTC/USDT.
            tv_symbol.text = "$currencyType/$exchangeType"
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_right_icon -> {
                // Both dialogs stay null until the first global layout builds them, so taps before
                // that do nothing.
                switch_dialog?.show()
            }
            R.id.tv_trans_symbol -> {
                trans_dialog?.show()
            }
        }
    }

    private var exchangeType = ""
    private var currencyType = ""

    private var entrustType = 1
    private var is_lever = false
    private var tradeType = -1
    private var tradeStatus = -1
    private var pageIndex = 1
    private var pageSize = 20
    /**
     * Sent to getUserEntrust as a listing phase: it starts at 0 and changes to 1 once a page in
     * phase 0 comes back short.
     */
    private var bak = 0
    private var recordAdapter: TransRecordAdapter? = null
    private val record_list = ArrayList<EntrustOrder>()
    private var is_setHeight = false
    fun getRefreshRecord() {
        // Starts again from page 1 of phase 0 and re-enables load more; tag 0 makes the next
        // response replace the list instead of appending to it.
        pageIndex = 1
        bak = 0
        tag = 0
        getView()?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(false)
        getUserEntrust()
    }

    private var tag = 0
    fun getNextRecord() {
        // tag 1 makes the response append, while pageIndex and bak keep the values the previous
        // response left.
        tag = 1
        getUserEntrust()
    }

    override fun onClickListener(
        entrustType: Int,
        is_lever: Boolean,
        tradeType: Int,
        tradeStatus: Int
    ) {
        this.entrustType = entrustType
        this.is_lever = is_lever
        this.tradeType = tradeType
        this.tradeStatus = tradeStatus
        // Applies the filters chosen in ExchangeScreenDialog and reloads from the first page.
        getRefreshRecord()
    }

    override fun onSetName(wtlx: String, jylx: String, wtzt: String) {
        getView()!!.findViewById<TextView>(R.id.tv_screen_name).setText("$wtlx - $jylx - $wtzt")
    }

    private var is_noNext = false
    override fun finishLoadMore(is_noData: Boolean) {
        is_noNext = is_noData
    }



    override fun onRefresh(refreshLayout: RefreshLayout?) {
        refreshLayout?.let {
            // After a 500 ms delay, sends the refresh request and closes the refresh indicator
            // straight away without waiting for the response.
            it.getLayout()?.postDelayed({
                getRefreshRecord()
                it.finishRefresh()
            }, 500)
        }
    }


    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        refreshLayout?.let {
            // Same delay as onRefresh; the load-more indicator also closes before the next page
            // arrives.
            it.getLayout()?.postDelayed({
                getNextRecord()
                it.finishLoadMore()
            }, 500)
        }
    }
    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        // msg.obj carries the new market; the coin names, the symbol label and the list are
        // rebuilt for it in that order.
        if (EventBusUtils.isSwitchSymbol(msg, ExchangeTypeDialog.entrustType)) {
            market = msg.obj.toString()
            getExchangeSet()
            setSymbolTv()
            getRefreshRecord()
        }
    }

    fun getUserEntrust() {
        // When no user is logged in, nothing is requested and the list and empty-state view stay
        // as they were.
        if (UserDataHandle.isLogin()) {

            TradeSource.Companion.instance()
                .getUserEntrust(market, entrustType, tradeType, tradeStatus, bak,
                    pageIndex, pageSize, object : MyObserver<ResultModel>() {
                        override fun onSuccess(t: ResultModel) {
                            if (Tools.isSuccessful(t)) {
                                val list_ls: List<EntrustOrder> =
                                    ExchangeDataHandle.setUserEntrust(t.data)
                                // tag 0 means a refresh, so the list is replaced rather than
                                // appended; the empty-state view is decided only from the first
                                // page.
                                if (tag == 0) {
                                    record_list.clear()
                                    if (list_ls.size == 0) {
                                        getView()!!.findViewById<RelativeLayout>(R.id.trans_rl_noData)
                                            .setVisibility(View.VISIBLE)
                                    } else {
                                        getView()!!.findViewById<RelativeLayout>(R.id.trans_rl_noData)
                                            .setVisibility(View.GONE)
                                    }
                                }
                                // pageIndex moves forward before the short-page check, which can
                                // reset it to 1.
                                pageIndex++
                                record_list.addAll(list_ls)

                                if (recordAdapter != null) {
                                    recordAdapter!!.setData(
                                        record_list,
                                        exchangeType,
                                        currencyType
                                    )
                                }
                                // A page shorter than pageSize ends the current phase. With
                                // pageSize 20, a phase 0 page of 12 leaves pageIndex at 2, then
                                // sets bak 1 and pageIndex 1, so the next load-more asks for page
                                // 1 of phase 1. A short page in phase 1 stops load more.
                                if (pageSize > list_ls.size) {
                                    if (bak == 0) {
                                        bak = 1
                                        pageIndex = 1
                                        // An empty page in phase 0 fetches phase 1 at once with
                                        // tag unchanged. After a refresh this clears the list
                                        // again and the empty-state view then depends on the phase
                                        // 1 result.
                                        if (list_ls.isEmpty()) getUserEntrust()
                                    } else {
                                        val refreshLayout =
                                            getView()!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                        refreshLayout.setNoMoreData(true)
                                    }
                                }
                            }
                        }
                    })
        }
    }
}
