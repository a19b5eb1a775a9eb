/*
 * Runs a contract-trading screen. It shows the selected market, an order form (price, quantity,
 * lever, price type), a live ask/bid depth list and the user's funds, and it places entrust
 * orders. initData builds the three child pages and the depth adapters. initView wires the
 * listeners, loads the cached market and opens the WebSocket asynchronously. Socket pushes arrive
 * in success(), which routes each channel to the views or child pages. The form fields are
 * chained: a price change recomputes maxCont from the available balance, the lever and the price,
 * which resets the quantity and seek bars, and each price or quantity change recomputes the
 * margin.
 */
package com.fentera.zbt.moudle.contract

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.fentera.zbt.adapter.ContractTabDepthAdapter
import com.fentera.zbt.bean.ContractEntrustBean
import com.fentera.zbt.bean.ContractMarketBean
import com.fentera.zbt.bean.ContractOpenBean
import com.fentera.zbt.bean.DepthDataBean
import com.fentera.zbt.bean.TickerBean
import com.fentera.zbt.http.ContractObserver
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.WebSocketResponse
import com.fentera.zbt.http.bean.RespStrModel
import com.fentera.zbt.http.source.ContractApiSource
import com.fentera.zbt.http.source.WebSocketSource
import com.fentera.zbt.moudle.contract.calculator.CalculatorActivity
import com.fentera.zbt.moudle.fund.AssetsTransferActivity
import com.fentera.zbt.utils.CalculatorUtils
import com.fentera.zbt.utils.DataUtils
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.utils.Utils
import com.fentera.zbt.view.dialog.ContractLeverTypePopupWindow
import com.fentera.zbt.view.dialog.ContractPriceTypePopupWindow
import com.zb.xiezuofei.zbt.base.BarBaseFragment

import java.io.Serializable
import java.math.BigDecimal
import java.math.BigDecimal.ROUND_HALF_UP

import kotlinx.android.synthetic.main.fragment_contract.*

import me.yokeyword.fragmentation.ISupportFragment

import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.json.JSONObject

import rx.schedulers.Schedulers

/**
 * 合约交易页面
 */
class ContractFragment : BarBaseFragment(), WebSocketResponse {
    /**
     * Pager adapter over fragmentList, assigned in initTab; being lateinit, it must not be read
     * before initView has run.
     */
    private lateinit var mAdapter: FragmentPagerAdapter
    /**
     * Tab titles read from R.array.contract_main_tab and indexed by page position, so the array
     * needs at least as many entries as fragmentList.
     */
    private var header_title: Array<String>? = null
    /**
     * Order matters: index 0 must stay ContractOpenFragment (fed by position pushes) and index 1
     * ContractEntrustFragment (fed by entrust pushes and setMarket), because other methods cast by
     * index.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Currently selected market; null until HttpDataHandle or a market-change message supplies
     * one, and onClick ignores every tap while it is null.
     */
    private var contractMarketBean: ContractMarketBean? = null
    /**
     * Set in onOpen; onSupportVisible and onSupportInvisible only send subscribe or unsubscribe
     * messages once this is true.
     */
    private var socketIsOpen = false
    /**
     * Price type chosen in the price-type popup, sent unchanged with the order; the popup gives a
     * label to 0, 1 and 4.
     */
    private var priceTypes = 0
    /**
     * Largest allowed contract count. setMaxCont sets it to 0 whenever the market, price or lever
     * is missing. It caps both seek bars, the quantity input and order validation.
     */
    private var maxCont = 0
    /**
     * Shared by reference with askdepthAdapter; setDepthData clears and refills this same
     * instance.
     */
    private val asksList: MutableList<DepthDataBean> = ArrayList()
    private val bidsList: MutableList<DepthDataBean> = ArrayList()
    private var askdepthAdapter: ContractTabDepthAdapter? = null
    private var bidsDepthAdapter: ContractTabDepthAdapter? = null
    private var multipleType = ""
    /**
     * 0 while radio_button_buy is checked, 1 while radio_button_sell is; it picks the visible seek
     * bar and, combined with the pressed button, the wtType.
     */
    private var radioType = 0
    private var moneyPoint = 4    //价格小数位数
    /**
     * Order direction code sent with the order: buy button gives 0 (radioType 0) or 2 (radioType
     * 1), sell button gives 1 or 3.
     */
    private var wtType = 1
    /**
     * Available balance taken from asset pushes; it is the balance input of
     * CalculatorUtils.getMaxCont.
     */
    private var fundKyAsset = 0.00
    private var contractPriceTypePopupWindow: ContractPriceTypePopupWindow? =
        null                        //委托下单类型
    private var contractLeverTypePopupWindow: ContractLeverTypePopupWindow? =
        null                        //杠杆类型
    /**
     * Counts ticker pushes; only the first one (num == 0) copies the latest price into the price
     * field.
     */
    var num = 0
    /**
     * While 0, the next asset push with a positive balance re-sets the price text so maxCont is
     * recomputed; createOrder resets it to 0 after a successful order.
     */
    var assetLoadNun = 0
    private val REQUEST_KLINE_CODE = 1000

    override fun getLayoutId(): Int {
        return R.layout.fragment_contract
    }

    /**
     * The item click listeners in setViewClick attach only if the depth adapters created here
     * already exist, because they are called with ?.
     */
    override fun initData() {
        loadRootFragment(
            R.id.fl_container,
            ContractDrawMenuFragment.newInstance() as ISupportFragment
        )
        header_title = resources.getStringArray(R.array.contract_main_tab)
        fragmentList = ArrayList()
        fragmentList.add(ContractOpenFragment.newInstance())
        fragmentList.add(ContractEntrustFragment.newInstance())
        fragmentList.add(ContractZyzsFragment.newInstance())
        // Both depth lists start with the rows from DataUtils.initContractDepthList; setDepthData
        // replaces them on the first depth push.
        asksList.addAll(DataUtils.initContractDepthList())
        bidsList.addAll(DataUtils.initContractDepthList())
        askdepthAdapter =
            ContractTabDepthAdapter(false, R.layout.item_tab_asks_depth, asksList)
        asksRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        asksRecyclerView.adapter = askdepthAdapter
        bidsDepthAdapter =
            ContractTabDepthAdapter(true, R.layout.item_tab_bids_depth, bidsList)
        bidsRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        bidsRecyclerView.adapter = bidsDepthAdapter
    }

    override fun initView() {
        // Locked closed, so the market drawer opens only through the title click in onClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        iv_optional.setImageResource(R.mipmap.hy_jsq_icon)
        initTab()
        setViewClick()
        // Loads the market before connecting, so onOpen finds a non-null contractMarketBean and
        // can subscribe.
        refreshData()
        connet()
    }

    /**
     * Reads the cached market from HttpDataHandle and pushes it to the views; also called on the
     * market-list refresh event.
     */
    fun refreshData(){
        contractMarketBean = HttpDataHandle.getContractMarketInfo()
        setMarketInfoData()
    }

    /**
     * Hops from doAsync to an io worker and back to the UI thread, so connectWebSocket itself runs
     * on the main thread and registers this fragment as the WebSocketResponse listener.
     */
    fun connet(){
        doAsync {
            Schedulers.io().createWorker().schedule {
                _mActivity.runOnUiThread {
                    //connect websocket
                    WebSocketSource.instance().connectWebSocket(this@ContractFragment)
                }
            }
        }

    }

    /**
     * Applies the market to the views. For example, market "btc_usdt" shows as "BTC/USDT", and
     * multiple "10,20,50" sets the lever to "10". In both unit labels, "USDT" is replaced
     * case-insensitively by the upper-cased buyCoinName.
     */
    fun setMarketInfoData() {
        if (contractMarketBean != null) {
            (fragmentList[1] as ContractEntrustFragment).setMarket(contractMarketBean!!.market!!)
            moneyPoint = contractMarketBean!!.moneyPoint
            tv_left_title.text =
                contractMarketBean!!.market!!.replace("_", "/").toUpperCase()
            multipleType = contractMarketBean!!.multiple!!.split(",")[0]
            tv_lever.text = multipleType
            // Dropped so the next showContractLeverTypePop builds a popup from the new market's
            // multiple list.
            contractLeverTypePopupWindow = null
            tv_trans_price_dw.text = contractMarketBean?.buyCoinName?.toUpperCase()
            tv_need_bzj_unit.text = getResString(R.string.hy_need_bzj).toString()
                .replace("USDT", contractMarketBean!!.buyCoinName!!.toUpperCase(), true)
            tv_available_balance_unit.text =
                getResString(R.string.hy_available_balance).toString()
                    .replace("USDT", contractMarketBean!!.buyCoinName!!.toUpperCase(), true)
        }
    }

    private fun setViewClick() {
        tv_left_title.setOnClickListener(this)
        iv_optional.setOnClickListener(this)
        iv_kline.setOnClickListener(this)
        tv_price_type.setOnClickListener(this)
        ll_lever.setOnClickListener(this)
        tv_trans_record.setOnClickListener(this)
        tv_asset_transfer.setOnClickListener(this)
        btn_trans_buy.setOnClickListener(this)
        btn_trans_sell.setOnClickListener(this)
        ll_currency_price.setOnClickListener(this)
        // Reads the group's checked id, then stores radioType before setRadioChangeData uses it.
        radio_group_trans.setOnCheckedChangeListener { group, checkedId ->
            when (group?.checkedRadioButtonId) {
                R.id.radio_button_buy -> {
                    radioType = 0
                    setRadioChangeData()
                }
                R.id.radio_button_sell -> {
                    radioType = 1
                    setRadioChangeData()
                }
            }
        }
        et_trans_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each price edit recomputes maxCont, which also clears the quantity and seek
                // bars, then recomputes the margin. Setting the text from code (ticker, depth row,
                // latest-price tap, asset push) follows the same path.
                Tools.editTextUtils(s, et_trans_price, moneyPoint + 1)
                setMaxCont()
                setBzjData()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Returning false lets the touch still reach the EditText; a logged-out user is sent to
        // login, but the touch is not consumed.
        et_trans_sl.setOnTouchListener { v, event ->
            if (!isLogin()) {
                toLogin()
            }
            false
        }
        et_trans_sl.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Rejects the last typed digit when the value exceeds maxCont. For example,
                    // with maxCont 25, typing "253" deletes the "3" and leaves "25". The deletion
                    // fires this watcher again, so the value is checked once more.
                    if (Integer.parseInt(s.toString()) > maxCont) {
                        s?.delete(s.length - 1, s.length)
                    }
                }
                setBzjData()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Acts only when maxCont > 0. The last tick writes exactly maxCont, the first tick writes
        // 0, and other positions write the progress. For example, with maxCont 40 and 5 ticks,
        // thumb position 4 gives "40". Writing et_trans_sl fires its watcher, which recomputes the
        // margin.
        buy_seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                if (maxCont > 0) {
                    if (seekParams.thumbPosition == seekParams.seekBar.tickCount - 1) {
                        et_trans_sl.setText("${maxCont}")
                        // Substitutes the count for every "0" in the curr_cont string.
                        tv_currency_cont.text = getResString(R.string.curr_cont).replace(
                            "0", "${maxCont}",
                            false
                        )
                    } else if (seekParams.thumbPosition == 0) {
                        et_trans_sl.setText("0")
                        tv_currency_cont.text = getResString(R.string.curr_cont).replace(
                            "0", "0",
                            false
                        )
                    } else {
                        et_trans_sl.setText("${seekParams.progress}")
                        tv_currency_cont.text = getResString(R.string.curr_cont).replace(
                            "0", "${seekParams.progress}",
                            false
                        )
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }
        })
        // Same mapping as buy_seekBar; only one of the two bars is visible, depending on
        // radioType.
        sell_seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                if (maxCont > 0) {
                    if (seekParams.thumbPosition == seekParams.seekBar.tickCount - 1) {
                        et_trans_sl.setText("${maxCont}")
                        tv_currency_cont.text = getResString(R.string.curr_cont).replace(
                            "0", "${maxCont}",
                            false
                        )
                    } else if (seekParams.thumbPosition == 0) {
                        et_trans_sl.setText("0")
                        tv_currency_cont.text = getResString(R.string.curr_cont).replace(
                            "0", "0",
                            false
                        )
                    } else {
                        et_trans_sl.setText("${seekParams.progress}")
                        tv_currency_cont.text = getResString(R.string.curr_cont).replace(
                            "0", "${seekParams.progress}",
                            false
                        )
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }
        })
        // A tapped depth row copies its price into the price field, which then goes through the
        // price watcher.
        askdepthAdapter?.setOnItemClickListener { adapter, view, position ->
            et_trans_price.setText("${asksList[position].price}")
        }
        bidsDepthAdapter?.setOnItemClickListener { adapter, view, position ->
            bidsList[position].price.toString()
            et_trans_price.setText("${bidsList[position].price}")
        }

    }

    /**
     * Any missing input (market, price text, price > 0, lever) gives 0. It then always sets both
     * bars' max to maxCont and their progress to 0, and clears the quantity, so a price or lever
     * change drops any entered quantity.
     */
    private fun setMaxCont() {
        if (contractMarketBean != null) {
            if (!TextUtils.isEmpty(et_trans_price.text)) {
                if (et_trans_price.text.toString()
                        .toDouble() > 0 && !TextUtils.isEmpty(multipleType)
                ) {
                    maxCont = CalculatorUtils.getMaxCont(
                        fundKyAsset,
                        contractMarketBean!!.makerFees,
                        multipleType.toDouble(),
                        contractMarketBean!!.denomination!!,             //面值
                        et_trans_price.text.toString().toDouble()        //价格
                    )
                } else {
                    maxCont = 0
                }
            } else {
                maxCont = 0
            }
        } else {
            maxCont = 0
        }
        // Replaces "--" in the hy_max_cont text with the computed count.
        tv_max_cont.text = getResString(R.string.hy_max_cont).replace("--", "${maxCont}", true)
        buy_seekBar.setMax(maxCont.toFloat())
        sell_seekBar.setMax(maxCont.toFloat())
        buy_seekBar.setProgress(0.toFloat())
        sell_seekBar.setProgress(0.toFloat())
        et_trans_sl.setText("")
        tv_currency_cont.text = getResString(R.string.curr_cont)
    }

    /**
     * Margin shown for the current order, rounded to the market's moneyPoint. It needs price > 0
     * and quantity > 0; otherwise it falls through and shows "0".
     */
    fun setBzjData() {
        if (contractMarketBean != null) {
            if (!TextUtils.isEmpty(et_trans_price.text) && et_trans_price.text.toString()
                    .toDouble() > 0
            ) {
                if (!TextUtils.isEmpty(et_trans_sl.text) && et_trans_sl.text.toString()
                        .toInt() > 0
                ) {
                    var bzj = CalculatorUtils.getBzjAmt(
                        contractMarketBean!!.denomination!!,
                        et_trans_sl.text.toString().toInt(),
                        et_trans_price.text.toString().toDouble(),
                        multipleType.toDouble(),
                        contractMarketBean!!.makerFees
                    )
                    tv_trans_bzj.text = Utils.decimalUtils(bzj, contractMarketBean!!.moneyPoint)
                    return
                }
            }
        }
        tv_trans_bzj.text = "0"
    }

    /**
     * Switches the visible seek bar and the button labels. The quantity comes from the newly
     * visible bar's progress, so each side keeps its own bar position.
     */
    fun setRadioChangeData() {
        if (radioType == 0) {
            buy_seekBar.visibility = View.VISIBLE
            sell_seekBar.visibility = View.GONE
            btn_trans_buy.text = getResString(R.string.hy_btn_trans_text1)
            btn_trans_sell.text = getResString(R.string.hy_btn_trans_text2)
            tv_currency_cont.text =
                getResString(R.string.curr_cont).replace("0", "${buy_seekBar.progress}", false)
            et_trans_sl.setText("${buy_seekBar.progress}")
        } else {
            buy_seekBar.visibility = View.GONE
            sell_seekBar.visibility = View.VISIBLE
            btn_trans_buy.text = getResString(R.string.hy_btn_trans_text3)
            btn_trans_sell.text = getResString(R.string.hy_btn_trans_text4)
            tv_currency_cont.text =
                getResString(R.string.curr_cont).replace("0", "${sell_seekBar.progress}", false)
            et_trans_sl.setText("${sell_seekBar.progress}")

        }
    }

    private fun initTab() {
        mAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return header_title?.get(position).toString()
            }

        }
        hyTabLayout.setupWithViewPager(hyViewPager)
        hyTabLayout.setTabsFromPagerAdapter(mAdapter)
        // Keeps every page loaded instead of destroying off-screen ones.
        hyViewPager.offscreenPageLimit = fragmentList.size
        hyViewPager.adapter = mAdapter
    }

    /**
     * Ignores all taps until a market is loaded.
     */
    override fun onClick(view: View?) {
        if (contractMarketBean != null) {
            when (view?.id) {
                R.id.tv_left_title -> {
                    drawerLayout.openDrawer(ll_left_menu)
                }
                R.id.ll_currency_price -> {              //最新价格（最新价填充入价格框内）
                    et_trans_price.setText(tv_current_price.text.toString())
                }
                R.id.btn_trans_buy -> {                   //买
                    if (!isLogin()) {
                        toLogin()
                        return
                    }
                    // Buy button: wtType 0 on the buy radio, 2 on the sell radio.
                    if (radioType == 0) {
                        wtType = 0
                    } else {
                        wtType = 2
                    }
                    createOrder()
                }
                R.id.btn_trans_sell -> {      //卖
                    if (!isLogin()) {
                        toLogin()
                        return
                    }
                    // Sell button: wtType 1 on the buy radio, 3 on the sell radio.
                    if (radioType == 0) {
                        wtType = 1
                    } else {
                        wtType = 3
                    }
                    createOrder()
                }
                R.id.iv_kline -> {
                    val intent = Intent(_mActivity, ContractKLineActivity::class.java)
                    intent.putExtra("symbol", contractMarketBean?.market)
                    // Started for a result; onActivityResult maps result code 0 to the buy radio
                    // and 1 to the sell radio.
                    startActivityForResult(intent, REQUEST_KLINE_CODE)
                }
                R.id.tv_price_type -> {           //选择委托价格类型
                    showContractPriceTypePop()
                }
                R.id.ll_lever -> {                //合约杠杆类型选择
                    showContractLeverTypePop()
                }
                R.id.tv_trans_record -> {          //交易记录
                    toSupportFragment(
                        true,
                        ContractHistoryRecordFragment.newInstance(contractMarketBean?.market.toString()) as ISupportFragment
                    )
                }
                R.id.tv_asset_transfer -> {
                    if (!isLogin()) {
                        toLogin()
                        return
                    }
                    startActivity(Intent(_mActivity, AssetsTransferActivity::class.java))
                }
                R.id.iv_optional -> {          //计算器
                    val intent = Intent(_mActivity, CalculatorActivity::class.java)
                    // Hands the whole market bean to the calculator as a Serializable extra.
                    intent.putExtra("marketBean", contractMarketBean as Serializable?)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Builds the popup once and reuses it. Type 4 hides the price row and shows the market-price
     * label, 0 shows the limit label, and 1 the maker label; any other type is only stored in
     * priceTypes.
     */
    fun showContractPriceTypePop() {
        if (contractPriceTypePopupWindow == null) {
            contractPriceTypePopupWindow = ContractPriceTypePopupWindow(
                _mActivity, object : com.fentera.zbt.view.dialog.ContractPriceTypePopupWindow.OnItemClickListener {
                    override fun onSelect(type: Int) {
                        priceTypes = type
                        if (type == 4) {
                            rl_trans_price.visibility = View.GONE
                            tv_price_type.text = getResString(R.string.market_price)
                        } else if (type == 0) {
                            rl_trans_price.visibility = View.VISIBLE
                            tv_price_type.text = getResString(R.string.limit_price)
                        } else if (type == 1) {
                            rl_trans_price.visibility = View.VISIBLE
                            tv_price_type.text = getResString(R.string.maker)
                        }
                    }
                })
        }
        contractPriceTypePopupWindow?.showAtLocation(drawerLayout, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Builds the popup lazily from the current market's multiple list. Picking a lever stores it
     * and recomputes maxCont, which resets the quantity.
     */
    fun showContractLeverTypePop() {
        if (contractLeverTypePopupWindow == null) {
            contractLeverTypePopupWindow = ContractLeverTypePopupWindow(
                _mActivity, contractMarketBean?.multiple, object : ContractLeverTypePopupWindow.OnItemClickListener {
                    override fun onSelect(type: String) {
                        multipleType = type
                        tv_lever.text = type
                        setMaxCont()
                    }
                })
        }
        contractLeverTypePopupWindow?.showAtLocation(drawerLayout, Gravity.BOTTOM, 0, 0)
    }

    /**
     * A market-list refresh reloads the cached market. A market-change message closes the drawer,
     * caches the new market through HttpDataHandle, refreshes the views and subscribes its ticker,
     * depth10 and mark channels. Both branches act only while the fragment is added.
     */
    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        if (EventBusUtils.isRefreshMarketList(msg) && isAdded) {
            refreshData()
        } else if (EventBusUtils.isrefreshContractMarketInfo(msg) && isAdded) {
            drawerLayout.closeDrawer(ll_left_menu)
            contractMarketBean = msg.obj as ContractMarketBean?
            HttpDataHandle.setContractMarketInfo(contractMarketBean)
            setMarketInfoData()
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.ticker.type)
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.depth10.type)
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.mark.type)
        }
    }

    /**
     * Sends the form values as strings after validation, with an empty string as the seventh
     * argument. On success it shows a toast and resets assetLoadNun, so the next asset push
     * re-runs the price watcher with the updated balance.
     */
    fun createOrder() {
        if (checkCreateOrderParams()) {
            ContractApiSource.instance().entrustsOrder(
                contractMarketBean?.market!!,
                multipleType.toString(),
                et_trans_sl.text.toString(),
                et_trans_price.text.toString(),
                wtType.toString(),
                priceTypes.toString(),
                "",
                object : ContractObserver<RespStrModel>() {
                    override fun onSuccess(t: RespStrModel) {
                        if (isAdded) {
                            ToastUtils.toast(getResString(R.string.hy_entrust_success))
                            assetLoadNun = 0
                        }
                    }
                })
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. For example,
     * price "0" fails the first check before the quantity is looked at, and quantity 30 with
     * maxCont 25 fails the third.
     */
    fun checkCreateOrderParams(): Boolean {
        if (TextUtils.isEmpty(et_trans_price.text.toString()) || et_trans_price.text.toString()
                .toDouble() <= 0
        ) {
            ToastUtils.toast(getResString(R.string.trans_jg_hint))
            return false
        } else if (TextUtils.isEmpty(et_trans_sl.text.toString()) || et_trans_sl.text.toString()
                .toInt() <= 0
        ) {
            ToastUtils.toast(getResString(R.string.trans_sl_hint))
            return false
        } else if (et_trans_sl.text.toString().toInt() > maxCont) {
            ToastUtils.toast(getResString(R.string.trans_max_sl_hint))
            return false
        }
        return true
    }

    override fun getRigisterEventBus(): Boolean {
        return true
    }

    /**
     * Subscribes ticker, depth10 and mark for the current market. The "all" asset channel is
     * requested with an authorization message, and only when logged in.
     */
    override fun onOpen() {
        socketIsOpen = true
        if (contractMarketBean != null) {
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.ticker.type)
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.depth10.type)
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.mark.type)
            if (isLogin()) {
                WebSocketSource.instance()
                    .sendAuthorizationMsg("all", HYConstants.SocketType.asset.type)
            }
        }
    }

    /**
     * Re-subscribes the same channels each time the fragment becomes visible again, provided the
     * socket is already open.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (socketIsOpen && contractMarketBean != null) {
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.ticker.type)
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.depth10.type)
            WebSocketSource.instance()
                .sendMsg(contractMarketBean!!.market!!, HYConstants.SocketType.mark.type)
            if (isLogin()) {
                WebSocketSource.instance()
                    .sendAuthorizationMsg("all", HYConstants.SocketType.asset.type)
            }
        }
    }

    /**
     * Unsubscribes the three market channels and the "all" asset channel, the latter whether or
     * not the user is logged in.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (socketIsOpen && contractMarketBean != null) {
            WebSocketSource.instance().cancleSubscribe(
                contractMarketBean!!.market!!,
                HYConstants.SocketType.ticker.type
            )
            WebSocketSource.instance().cancleSubscribe(
                contractMarketBean!!.market!!,
                HYConstants.SocketType.depth10.type
            )
            WebSocketSource.instance().cancleSubscribe(
                contractMarketBean!!.market!!,
                HYConstants.SocketType.mark.type
            )
            WebSocketSource.instance()
                .cancleSubscribe("all", HYConstants.SocketType.asset.type)
        }
    }

    /**
     * Dispatches each push by its "channel" field. A ticker colors the price by the sign of
     * percent (>= 0 versus negative) and only the first fills the price field. Mark prices show
     * with 2 decimals. Entrust and position lists go to child pages 1 and 0.
     */
    override fun success(json: JSONObject) {
        var channel = json.optString("channel")
        var data = json.optJSONObject("data")
        if (channel == HYConstants.SocketType.ticker.type) {
            val tickerBean = Gson().fromJson(
                data.toString(),
                TickerBean::class.java
            )
            tv_current_price.text = tickerBean.close.toString()
            if (tickerBean.percent >= 0) {
                tv_current_price.setTextColor(_mActivity.resources.getColor(R.color.bnt_color2))
            } else {
                tv_current_price.setTextColor(_mActivity.resources.getColor(R.color.bnt_color))
            }
            if (num == 0) {
                et_trans_price.setText(tickerBean.close.toString())
            }
            num++
        } else if (channel == HYConstants.SocketType.depth10.type) {
            var asks = data.optJSONArray("asks")
            var bids = data.optJSONArray("bids")
            setDepthData(asks, bids)
        } else if (channel == HYConstants.SocketType.mark.type) {
            var price = data.optString("price")
            tv_fair_price.text = Utils.decimalUtils(price.toDouble(),2)
        } else if (channel == HYConstants.SocketType.asset.type) {
            setUserFund(data)
        } else if (channel == HYConstants.SocketType.entrust.type) {
            val entrustList: List<ContractEntrustBean> =
                Gson().fromJson(data.getJSONArray("entrusts").toString(),
                    object : TypeToken<List<ContractEntrustBean>>() {}.type)
            (fragmentList[1] as ContractEntrustFragment).setEntrustListData(entrustList)
        } else if (channel == HYConstants.SocketType.position.type) {
            val matchsList: List<ContractOpenBean> =
                Gson().fromJson(data.getJSONArray("positions").toString(),
                    object : TypeToken<List<ContractOpenBean>>() {}.type)
            (fragmentList[0] as ContractOpenFragment).setMatchsListData(matchsList)
        }
    }

    /**
     * Shows the available balance and the total (balance + trading) at scale 4, and the trading
     * share as a percentage. For example, balance 80 and trading 20 give a total of 100.0, and
     * 20/100 at scale 2 is 0.20, times 100 gives "20.00%". A total of 0 or less shows "0.00%".
     */
    fun setUserFund(fund: JSONObject) {
        fundKyAsset = fund.getDouble("balance")
        var dj = fund.getDouble("trading")
        if (fundKyAsset > 0 && assetLoadNun == 0) {
            assetLoadNun++
            et_trans_price.setText(et_trans_price.text.toString())
        }
        tv_available_assets.text = Utils.decimalUtils(fundKyAsset)
        tv_available_balance.text = Utils.decimalUtils(fundKyAsset)
        val currAsset =
            BigDecimal(fundKyAsset).add(BigDecimal(dj)).setScale(4, ROUND_HALF_UP).toDouble()
        tv_current_assets.text = Utils.decimalUtils(currAsset)
        if (currAsset > 0) {
            tv_assets_syl.text =
                "${BigDecimal(dj).divide(BigDecimal(currAsset), 2, ROUND_HALF_UP).multiply(
                    BigDecimal(
                        "100"
                    )
                ).toPlainString()}%"
        } else {
            tv_assets_syl.text = "0.00%"
        }
    }

    /**
     * Each entry is a [price, volume] array. Both lists are rebuilt and sorted by descending
     * price, so asks 101, 102, 103 display as 103, 102, 101. The same list instances are passed to
     * setNewData.
     */
    fun setDepthData(asks: JSONArray, bids: JSONArray) {
        asksList.clear()
        bidsList.clear()
        if (asks.length() > 0) {
            for (i in 0..asks.length() - 1) {
                var depthBean = DepthDataBean()
                var array = asks.optJSONArray(i)
                depthBean.price = array[0].toString().toFloat()
                depthBean.volume = array[1].toString().toFloat()
                asksList.add(depthBean)
            }
        }
        if (bids.length() > 0) {
            for (i in 0..bids.length() - 1) {
                var depthBean = DepthDataBean()
                var array = bids.optJSONArray(i)
                depthBean.price = array[0].toString().toFloat()
                depthBean.volume = array[1].toString().toFloat()
                bidsList.add(depthBean)
            }
        }
        bidsList.sortByDescending { it.price }
        asksList.sortByDescending { it.price }
        askdepthAdapter?.setNewData(asksList)
        bidsDepthAdapter?.setNewData(bidsList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checking a radio button fires the radio listener, which updates radioType and the form.
        if (requestCode == REQUEST_KLINE_CODE && resultCode == 0) {
            radio_button_buy.isChecked = true
        } else if (requestCode == REQUEST_KLINE_CODE && resultCode == 1) {
            radio_button_sell.isChecked = true
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): ContractFragment {
            val fragment = ContractFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
