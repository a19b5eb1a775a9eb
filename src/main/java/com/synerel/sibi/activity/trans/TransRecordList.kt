/*
 * Shows the delegation records for one trading pair, while the TransRecord view does the loading
 * and paging. Filter values come from the launch extras, from TransScreenDialog's commit callback,
 * or from a pair-switch bus message. Each path stores them in fields, pushes them with
 * setEntrustRecord and then refreshes. Pull-to-refresh and load-more wait 1000 ms before acting.
 * TransRecord reports through finishLoadMore whether another page exists. The filter dialog is
 * built on the first layout pass, because it needs the container's measured height.
 */
package com.synerel.sibi.activity.trans

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.synerel.sibi.R
import com.synerel.sibi.activity.BaseKotlin
import com.synerel.sibi.dao.TransPairsDao
import com.synerel.sibi.tool.DeviceUtil
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.view.TranPairsGridView
import com.synerel.sibi.view.TransRecord
import com.synerel.sibi.view.TransScreenDialog

class TransRecordList : BaseKotlin(),OnRefreshLoadMoreListener,TransRecord.OnLoadMore ,TransScreenDialog.OnCommitClickListener{

    var mActivity : Activity? = null

    private var trans_record_ll  : LinearLayout? = null
    private var screen_name : TextView? = null
    private var record_switch : ImageView? = null
    var switch_dialog : TransScreenDialog? = null
    private var transGridView : TranPairsGridView? = null
    private var mTransRecord : TransRecord? = null
    private var mRefreshLayout : SmartRefreshLayout? = null

    var is_lever : Boolean  = false
    var recordType  : Int = 0

    // 是否已按布局高度创建筛选对话框
    var is_setHeight : Boolean = false


    /**
     * Stays "" until initData or a pair switch sets it, and is shown as the pair label.
     */
    private var currencyType : String = ""
    private var exchangeType : String = ""
    // 买卖类型
    private var buysell_type : Int = -1
    // 交易状态类型
    private var trans_status : Int = 0


    // 是否没有下一页
    var  is_noNext : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trans_record_list)
        mActivity = this
        initData()
        initView()
        // The first load shows progress and comes after initView has pushed the parameters into
        // mTransRecord.
        getRefreshRecord(true)
    }

    override fun initData() {
        super.initData()
        val  intent = this.intent
        val  bundle = intent.extras
        currencyType = bundle?.getString("currencyType") ?: ""
        exchangeType = bundle?.getString("exchangeType") ?: ""
        recordType = bundle?.getInt("recordType") ?: recordType
        is_lever = bundle?.getBoolean("is_lever") ?: is_lever
        // Bundle.getInt returns 0 for a missing key, so the fallback applies only when there are
        // no extras at all. For example, extras without buysell_type give 0, not -1.
        buysell_type = bundle?.getInt("buysell_type") ?: buysell_type
        trans_status = bundle?.getInt("trans_status") ?: trans_status
    }



    override fun initView() {
        // Sets the status bar and the toolbar with its back button; setContentView has already
        // run.
        super.initView()
        var  title = Tools.getString(R.string.delegation_record)
        setHeaderTitle(title)

        trans_record_ll = findViewById<LinearLayout>(R.id.trans_record_ll)

        screen_name  = findViewById<TextView>(R.id.screen_name)

        mRefreshLayout = findViewById<SmartRefreshLayout?>(R.id.mRefreshLayout)
        if(mRefreshLayout != null)
            mRefreshLayout!!.setOnRefreshLoadMoreListener(this)


        record_switch = findViewById<ImageView?>(R.id.img_trans_switch)
        record_switch?.setOnClickListener(this)

        // The top offset is 45 dp converted to pixels, with 3 columns; it is shown when the pair
        // label is tapped.
        transGridView =  TranPairsGridView(
                mActivity as Context?,
                DeviceUtil.dp2px(mActivity as Context?,45f), // top
                3 //columns
                )

        mTransRecord = findViewById<TransRecord>(R.id.mTransRecord)
        // Without a TransRecord view in the layout, every later refresh and page call does
        // nothing.
        if(mTransRecord != null){
            mTransRecord!!.initView(true )
            mTransRecord!!.onLoadMore = this
            setEntrustRecord()
        }


        trans_record_ll?.let {
            if(it.viewTreeObserver.isAlive){
                it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        // Global layout fires many times, and the flag keeps it to one dialog.
                        // Before the first pass, switch_dialog is null, so tapping the switch icon
                        // does nothing.
                        if(!is_setHeight){
                            switch_dialog = TransScreenDialog(mActivity as Context?,findViewById<Toolbar?>(R.id.heade_toolbar) ,it.height)
                            if(switch_dialog != null)
                                switch_dialog!!.setOnCommitClickListener(this@TransRecordList)

                            if(switch_dialog != null)
                                // The dialog starts from the record type and lever flag read from
                                // the extras.
                                switch_dialog!!.set_record_type(recordType,is_lever)

                            is_setHeight = true
                        }

                    }

                })
            }
        }



        setSymbolTv()

        findViewById<TextView>(R.id.tv_trans_symbol)?.setOnClickListener(this)

    }

    /**
     * 设置交易对
     */
    private fun setSymbolTv(){

        // For example, currencyType "A" and exchangeType "B" show "A/B".
        findViewById<TextView>(R.id.tv_trans_symbol)?.text  = "${currencyType}/${exchangeType}"
    }

    /**
     * 设置交易记录参数
     */
    private fun setEntrustRecord(){
        if(mTransRecord != null)
            mTransRecord!!.setRecordData(recordType,is_lever,buysell_type,currencyType,exchangeType,trans_status)

    }




    /**
     * 刷新交易记录
     */
    fun  getRefreshRecord(){
        // This public overload refreshes without a progress indicator and is used by
        // pull-to-refresh.
        getRefreshRecord(false)
    }

    private fun getRefreshRecord(is_progress_show : Boolean){
        if(mTransRecord != null)
            mTransRecord!!.refreshRecord(is_progress_show)
    }

    fun getNextRecord(){

        if(mTransRecord != null)
            mTransRecord!!.nextRecord()
    }

    override fun onClick(v: View?) {
        // The parent handles the back button.
        super.onClick(v)

        when(v?.id){
            R.id.tv_trans_symbol  -> transGridView?.show()
            R.id.img_trans_switch -> switch_dialog?.show()
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {

        refreshLayout?.let {
            it.layout?.postDelayed({
                run {
                    getRefreshRecord()
                    it.finishRefresh()
                    // Re-enables load-more, which a refresh would otherwise leave in its
                    // no-more-data state.
                    it.setNoMoreData(false)

                }
            }, 1000)

        }

    }


    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        refreshLayout?.let {
            it.layout?.postDelayed({
                // 如果没有下一页
                if(is_noNext) {
                    Tools.toast(R.string.trans_wgdsjl)
                    it.finishLoadMore()
                }
                else
                {
                    getNextRecord()
                    it.finishLoadMore()
                }

                it.finishLoadMore()

            },1000)
        }
    }


    /**
     * 分页加载
     */
    override fun finishLoadMore(is_noData : Boolean) {

        // TransRecord calls this through OnLoadMore after loading a page, so onLoadMore can stop
        // asking for the next page.
        is_noNext = is_noData
    }



    /**
     *  筛选
     */
    override fun onSetName(wtlx: String, jylx: String, wtzt: String) {
        // The label joins the three names given by the filter dialog, separated by " - ".
        screen_name?.text = "$wtlx - $jylx - $wtzt"
    }


    /**
     * 筛选条件回调
     */
    override fun onClickListener( recordType: Int, is_lever: Boolean, buysell_type: Int,trans_status: Int) {

        // A new filter starts again from the first page, so the end-of-list flag is cleared before
        // the stored values are pushed and reloaded.
        is_noNext = false

        this.recordType = recordType
        this.is_lever = is_lever
        this.buysell_type = buysell_type
        this.trans_status = trans_status
        setEntrustRecord()
        getRefreshRecord(true)
    }



    /**
     * 交易对选择器
     */
    override fun getMessage(msg: Message) {
        super.getMessage(msg)


        if(EventBusUtils.isTransRecordSwitch(msg)) {

            // The message object's text names the pair, which TransPairsDao turns into currency
            // and exchange types for the label and the query.
            val symbol = msg.obj.toString()

            val pairs = TransPairsDao.getInstance().getTransPairs(symbol)

            currencyType = pairs.currencyType
            exchangeType = pairs.exchangeType
            setSymbolTv()
            setEntrustRecord()
            getRefreshRecord(true)
        }

        /**
         * 交易后刷新记录
         */
        if(EventBusUtils.isTransEntrustSuccessl(msg ))
        {
            // After a successful entrust, the list reloads without a progress indicator.
            getRefreshRecord(false)
        }


    }


}
