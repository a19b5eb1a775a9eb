/*
 * Drives a buy/sell order screen for one market: two text fields hold the order price and
 * quantity, a radio group picks the side, two lists show bid and ask depth, and a locked drawer
 * hosts a market menu. Each price edit recomputes the maximum amounts through getAssetsBecome and
 * redraws the balance labels in setAssetAndAmountView, while edits to either field recompute the
 * order total. While the fragment is visible, a Handler posts a depth-data event every three
 * seconds. getMessage reacts to that and to other events, chiefly through getData, which spaces
 * record and fund refreshes across calls. The submit button checks the fields against per-market
 * minimums, disables itself and calls doLimitEntrust, and observer1 handles an order response by
 * toasting it and re-enabling the button.
 */
package com.fentera.zbt.moudle.exchange

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RadioButton

import com.synerel.sibi.R
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.ui.UIHelper
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.fentera.zbt.http.APIServerManager
import com.fentera.zbt.http.CommonDataHandle
import com.fentera.zbt.http.ExceptionHandle
import com.fentera.zbt.http.HttpDataHandle
import com.fentera.zbt.http.MyObserver
import com.fentera.zbt.http.UserDataHandle
import com.fentera.zbt.http.bean.MarketDepthData
import com.fentera.zbt.http.bean.ResultModel
import com.fentera.zbt.http.source.MainSource
import com.fentera.zbt.moudle.exchange.menu.DrawerMenuFragment
import com.fentera.zbt.moudle.other.KLineExchangeActivity
import com.fentera.zbt.utils.BigDecimalUtils
import com.fentera.zbt.utils.DataUtils
import com.fentera.zbt.utils.EventBusUtils
import com.fentera.zbt.utils.GetText
import com.fentera.zbt.utils.ToastUtils
import com.fentera.zbt.view.ExchangeTypeDialog

import io.reactivex.disposables.Disposable

import java.math.BigDecimal

import kotlinx.android.synthetic.main.zbt_fragment_exchange.*

class ExchangeFragment : ExchangBase() {
    // Mirrors the last onHiddenChanged value, so getMessage can skip depth, fund and market events
    // while the fragment is hidden.
    private var hidden = false
    companion object {
        /**
         * Leaves radioIndex unset, so setBuySellView falls back to 0 and checks the first child of
         * radio_group_trans.
         */
        fun newInstance(): ExchangeFragment {
            val args = Bundle()
            val fragment = ExchangeFragment()
            fragment.arguments = args
            return fragment
        }

        //index 标记Tab位置
        fun newInstance(index: Int): ExchangeFragment {
            // The index is used as a child position in radio_group_trans; if no RadioButton sits
            // at that position, the safe cast yields null and no side gets checked.
            val args = Bundle()
            args.putInt("radioIndex", index)
            val fragment = ExchangeFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.zbt_fragment_exchange
    }

    override fun initView() {
        ll_top_header.setBackgroundColor(Color.parseColor("#ffffff"))
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED) // 关闭手势滑动

        // Starts the three-second polling loop in handler at once; onHiddenChanged stops and
        // restarts it, and onDestroyView clears it.
        handler.sendEmptyMessage(1)

        // The listener is never removed, so it runs on every layout pass of mView. It calls
        // setSpaceHight() only when observableScrollView exists and isSpaceHight() returns true;
        // when the view is null, the safe call does nothing.
        mView?.apply {
            val vto3 = viewTreeObserver as ViewTreeObserver
            if (vto3.isAlive) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    @Suppress("DEPRECATION")
                    override fun onGlobalLayout() {
                        if (null == observableScrollView ||
                                observableScrollView.isSpaceHight()) {
                            observableScrollView?.setSpaceHight()
                            return
                        }
                    }
                })
            }
        }
        trans_record.initView(false)
        trans_record.setIsBefore()
        // Passes the current marketName, exchangeType and currencyType to trans_record; getMessage
        // calls this again after a symbol switch and before refreshRecord.
        setEntrustRecord()

        setViewAndOnClick()

        if (observableScrollView != null) {
            // Spacers and sticky views are registered as pairs in the order passed, before the
            // layout listener is attached.
            observableScrollView.add_spaceview(header_space_view, header_space_view3)
            observableScrollView.add_stickview(plug_trans_header, header_stick_view3)
            observableScrollView.addOnGlobalLayoutListener()
        }

        // Loading shows when a request starts and hides in onComplete, which also re-enables
        // btn_trans_buysell after onClick disabled it. The server info text is toasted on every
        // response, but only a success code clears both fields and refreshes funds and records.
        observer1 = (object : MyObserver<ResultModel>() {
            override fun onStart(d: Disposable) {
                showLoading()
            }

            override fun onSuccess(t: ResultModel) {
                ToastUtils.toast(t.info)
                if (t.code == APIServerManager.ApiResultCode.success.code) {
                    clearEditText()
                    getUserFund(marketName)
                    refreshRecord()
                }
            }

            override fun onFail(e: ExceptionHandle.ResponeThrowable) {
                super.onFail(e)
                ToastUtils.toast(e?.message ?: "")
            }

            override fun onComplete() {
                super.onComplete()
                hideLoading()
                setEnabled(btn_trans_buysell)
            }
        })
        initViewForKLineExchange()
    }

    fun setExchangeTypeDialog() {
        // Builds a new dialog anchored to heade_toolbar on every call; getMessage calls this again
        // when the user's market list changes.
        trans_dialog = ExchangeTypeDialog(_mActivity, heade_toolbar)
        trans_dialog?.sendType = ExchangeTypeDialog.exchangeType
    }

    override fun initViewData() {
        super.initViewData()
        // Order of setup: drawer menu, market config request, dialog, radio listener and initial
        // checked side, then the depth lists. Checking a radio fires switchBuySell only when the
        // selection actually changes.
        showFragment()
        MainSource.instance().getMarketMore(null)
        setExchangeTypeDialog()
        setBuySellView()
        transDepth()
    }

    override fun getAssetsBecome() {
        // Computes the buyable amount as exchangeType_available divided by the price, to
        // numberBixDian places with rounding mode 3 (BigDecimal's ROUND_FLOOR), and the worth of
        // currencyType_available as that amount times the price. Example: available 100 at price 4
        // with numberBixDian 2 gives exchangeType_become 25.00, and currencyType_available 3 gives
        // 12. If neither price is positive or the arithmetic throws, the previous values stay in
        // place.
        val bigDecimal_price = BigDecimalUtils.toBigDecimal(GetText.getText(ed_trans_jg))
        val bigDecimal_currentPrice = BigDecimalUtils.toBigDecimal(currentPrice.toString())
        try {
            if (bigDecimal_price.toDouble() > 0)//若没有输入价格，用行情的当前价格计算钱数，价格为0计算报错。
            {
                exchangeType_become = BigDecimalUtils.toBigDecimal(exchangeType_available).divide(bigDecimal_price, numberBixDian, 3).toPlainString()
                currencyType_become = BigDecimalUtils.toBigDecimal(currencyType_available).multiply(bigDecimal_price).toPlainString()
            } else if (bigDecimal_currentPrice.toDouble() > 0) {
                exchangeType_become = BigDecimalUtils.toBigDecimal(exchangeType_available).divide(bigDecimal_currentPrice, numberBixDian, 3).toPlainString()
                currencyType_become = BigDecimalUtils.toBigDecimal(currencyType_available).multiply(bigDecimal_currentPrice).toPlainString()
            }
        } catch (e: Exception) {
        }

        // Both values are reformatted on every call whichever branch ran: exchangeType_become uses
        // numberBixDian places and currencyType_become uses exchangeBixDian places.
        exchangeType_become = BigDecimalUtils.format(exchangeType_become, numberBixDian)
        currencyType_become = BigDecimalUtils.format(currencyType_become, exchangeBixDian)
    }

    fun setViewAndOnClick() {
        // Every registered view is dispatched by id in onClick.
        rl_trans_nologin?.setOnClickListener(this)
        btn_trans_buysell?.setOnClickListener(this)
        tv_trans_gdwt?.setOnClickListener(this)
        tv_trans_symbol?.setOnClickListener(this)
        iv_kline.setOnClickListener(this)
        ll_currency_price.setOnClickListener(this)
        iv_optional.setOnClickListener(this)
        tv_left_title.setOnClickListener(this)
        ll_trans_collection?.setOnClickListener(this)

        ed_trans_jg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The price field passes exchangeBixDian + 1 to Tools.editTextUtils, while the
                // quantity field passes numberBixDian + 1. A price change then updates the total
                // and the maximum amounts, since both depend on the price.
                Tools.editTextUtils(s, ed_trans_jg, exchangeBixDian + 1)
                setCnyJy()
                setKmKdNumber()
            }
        })

        ed_trans_sl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                Tools.editTextUtils(s, ed_trans_sl, numberBixDian + 1)
                // A quantity edit only updates the total; the maximum amounts do not depend on the
                // quantity.
                setCnyJy()
            }
        })

        // Touching the quantity field while logged out opens login; returning false still lets the
        // touch reach the field.
        ed_trans_sl.setOnTouchListener { v, event ->
            if (!isLogin())
                toLogin()
            false
        }

        buy_seekBar.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(params: SeekParams) {
                // Writes the slider's float progress into the quantity field. At the last tick it
                // writes exchangeType_become as it stands, so the full amount is kept exactly:
                // with tickCount 5, thumbPosition 4 gives exchangeType_become. The slider does
                // nothing while that value is empty or not positive.
                if (TextUtils.isEmpty(exchangeType_become)) return
                if (exchangeType_become.toFloat() > 0) {
                    ed_trans_sl.setText(params.progressFloat.toString())
                    if (params.thumbPosition == params.seekBar.tickCount - 1) {
                        ed_trans_sl.setText(exchangeType_become)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }
        }

        sell_seekBar.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(params: SeekParams) {
                // Works like the buy slider but is bounded by currencyType_available, with the
                // same last-tick rule.
                if (TextUtils.isEmpty(currencyType_available)) return
                if (currencyType_available.toFloat() > 0) {
                    ed_trans_sl.setText(params.progressFloat.toString())
                    if (params.thumbPosition == params.seekBar.tickCount - 1) {
                        ed_trans_sl.setText(currencyType_available)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }
        }
    }

    // Runs on each price edit: recomputes the maximums, redraws the labels, then shows the price
    // field's CNY equivalent from Tools.getCnyPrice3 in tv_zhzc.
    fun setKmKdNumber() {
        getAssetsBecome()
        setAssetAndAmountView()
        val ed_jd_str = ed_trans_jg?.text?.toString() ?: ""
        val zhcny = Tools.getCnyPrice3(ed_jd_str, exchangeType, currencyType)
        tv_zhzc?.setText("≈$zhcny CNY")
    }

    fun setCnyJy() {
        // The total is price times quantity from the two fields, formatted by
        // BigDecimalUtils.format with -(exchangeBixDian + 3) and followed by exchangeType; for
        // example, 2.5 × 4 gives the product 10.0 before formatting.
        val bigDecimal_price = BigDecimalUtils.toBigDecimal(GetText.getText(ed_trans_jg))
        val bigDecimal_number = BigDecimalUtils.toBigDecimal(GetText.getText(ed_trans_sl))
        tv_jyzh.setText(BigDecimalUtils.format(bigDecimal_price.multiply(bigDecimal_number).toPlainString(), -(exchangeBixDian + 3)) + " " + exchangeType)
        // Moves the caret to the end of each focusable field, so text set in code by sliders or
        // depth clicks does not leave it elsewhere.
        if (ed_trans_jg.isFocusable())
            ed_trans_jg?.getText()?.let { Selection.setSelection(it, it.length) }
        if (ed_trans_sl.isFocusable())
            ed_trans_sl?.getText()?.let { Selection.setSelection(it, it.length) }
    }

    fun setEdmount(price: Double, sum_number: Double) {
        // Used by depth row clicks: the row price is rounded half-up to exchangeBixDian places,
        // and the summed quantity is then capped by setEdNumbe.
        ed_trans_jg.setText(BigDecimal(price).setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP).toPlainString())
        setEdNumbe(sum_number)
    }

    // Caps a requested quantity at what the current side allows, exchangeType_become when buying
    // and currencyType_available when selling, then rounds half-up to numberBixDian places.
    // Example: buying with exchangeType_become "2.5" and a requested 7.0 fills 2.50 when
    // numberBixDian is 2.
    private fun setEdNumbe(number_l: Double) {
        var sum_number_ls = number_l.toString()
        if (isBuy()) {
            val currencyType_big = BigDecimalUtils.toBigDecimal(exchangeType_become)
            if (number_l > currencyType_big.toDouble()) {
                sum_number_ls = exchangeType_become
            }
        } else {
            val exchangeType_big = BigDecimalUtils.toBigDecimal(currencyType_available)
            if (number_l > exchangeType_big.toDouble()) {
                sum_number_ls = currencyType_available
            }
        }
        ed_trans_sl?.setText(BigDecimal(sum_number_ls).setScale(numberBixDian, BigDecimal.ROUND_HALF_UP).toPlainString())
    }

    fun setCollectionImg() {

        // Any result other than true, null included, shows the normal icon.
        val isCollected = UserDataHandle.isUserMarketList(marketName)
        if (isCollected == true) {
            iv_optional?.setImageResource(R.mipmap.trans_coll_select)
        } else {
            iv_optional?.setImageResource(R.mipmap.trans_coll_normal)
        }
    }

    fun clearEditText() {
        // Setting empty text fires both TextWatchers, so the total and maximum amounts are
        // recomputed from empty input.
        ed_trans_jg.setText("")
        ed_trans_sl.setText("")
    }

    override fun transDepth() {
        super.transDepth()
        list_view_asks.layoutManager = LinearLayoutManager(_mActivity)
        list_view_bids.layoutManager = LinearLayoutManager(_mActivity)
        list_view_bids?.adapter = depthAdapter_bids
        list_view_asks?.adapter = depthAdapter_asks
        // A bid click sums the quantities of rows 0 through position inclusive. Example:
        // quantities 1, 2, 3 and a click on position 1 give 3, with row 1's price.
        depthAdapter_bids?.setOnItemClickListener { adapter, view, position ->
            var bigDecimal_number = BigDecimalUtils.toBigDecimal("0")
            if (position >= 0)
                for (i in 0..position) {
                    bigDecimal_number = bigDecimal_number.add(BigDecimalUtils.toBigDecimal((bids_list.get(i) as MarketDepthData).number.toString()))
                }
            setEdmount((bids_list.get(position) as MarketDepthData).price, bigDecimal_number.toDouble())
        }
        // An ask click sums from position to the end of asks_list. Example: quantities 1, 2, 3 and
        // a click on position 1 give 5, with row 1's price.
        depthAdapter_asks?.setOnItemClickListener { adapter, view, position ->
            var bigDecimal_number = BigDecimalUtils.toBigDecimal("0")
            val size = asks_list.size
            for (i in position until size) {
                bigDecimal_number = bigDecimal_number.add(BigDecimalUtils.toBigDecimal((asks_list.get(i) as MarketDepthData).number.toString()))
            }
            setEdmount((asks_list.get(position) as MarketDepthData).price, bigDecimal_number.toDouble())

        }
        // Fills the price labels now instead of waiting for the first polled update.
        handleDepthInfo()
    }

    private fun setEntrustRecord() {
        trans_record.setRecordData(marketName, exchangeType, currencyType)
    }

    private fun refreshRecord() {
        trans_record.refreshRecord()
    }

    override fun handleDepthInfo() {
        super.handleDepthInfo()
        // currentPrice is shown rounded half-up to exchangeBixDian places, next to its CNY
        // equivalent.
        tv_trans_price?.setText(BigDecimal(currentPrice).setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP).toPlainString())
        CommonDataHandle.getInstance().getReferPrice(exchangeType)
        tv_trans_price_cny?.setText("≈" + Tools.getCnyPrice3(currentPrice.toString(), exchangeType, currencyType) + "CNY")
        // num counts calls, and the price field is filled only when num is exactly 1. After
        // creation num is 0, so the call from transDepth only raises it and the next call fills
        // the field. A symbol switch sets num to 1, so the next call fills the new market's price
        // once.
        if (num == 1) {
            ed_trans_jg.setText(BigDecimal(currentPrice).setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP).toPlainString())
        }
        num++
    }

    fun setBuySellView() {
        // The listener stores the side in is_buy before switchBuySell, because the redraw reads it
        // through isBuy().
        radio_group_trans?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_buy -> {
                    is_buy = true
                    switchBuySell()
                }
                R.id.radio_sell -> {
                    is_buy = false
                    switchBuySell()
                }
            }
        }

        // Both newInstance factories set a Bundle, so the non-null assertion holds for fragments
        // built through them.
        val radioIndex = arguments!!.getInt("radioIndex", 0)
        val radio_group = radio_group_trans?.getChildAt(radioIndex) as? RadioButton
        radio_group?.isChecked = true
    }

    // tag is a child position in radio_group_trans, read the same way as radioIndex.
    public fun setIsBuy(tag: Int) {
        val radio_group = radio_group_trans?.getChildAt(tag) as? RadioButton
        radio_group?.isChecked = true
    }

    // Sets the button label and background, shows only the current side's slider, redraws the
    // amounts and asks MainSource for the reference price. The button title uses currencyType on
    // both sides.
    fun switchBuySell() {
        setCollectionImg()
        val bun_name: String
        val bun_title: String
        val bun_bg: Int
        if (isBuy()) {
            bun_name = GetText.getResString(R.string.trans_mr)
            bun_title = bun_name + " " + currencyType
            bun_bg = R.drawable.trans_bnt_sell
            buy_seekBar.visibility = View.VISIBLE
            sell_seekBar.visibility = View.GONE
        } else {
            bun_name = GetText.getResString(R.string.trans_mc)
            bun_title = bun_name + " " + currencyType
            bun_bg = R.drawable.trans_bnt_buy
            buy_seekBar.visibility = View.GONE
            sell_seekBar.visibility = View.VISIBLE
        }
        btn_trans_buysell.text = bun_title
        btn_trans_buysell.setBackgroundResource(bun_bg)
        setAssetAndAmountView()
        MainSource.instance().getReferPrice()
    }

    fun setAssetAndAmountView() {
        val tv_km_sl: String
        val tv_ky_sl: String
        val tv_ky2_sl: String
        val tv_dj_sl: String

        val tv_km_title: String
        val tv_ky_title: String
        val tv_ky2_title: String
        val tv_dj_title: String

        tv_trans_symbol.setText(symbol)
        tv_left_title.setText(symbol)
        tv_trans_jg_dw.setText(exchangeType)
        tv_trans_sl_dw.setText(currencyType)

        // Buying shows exchangeType_become as the first amount and uses it as the slider maximum,
        // while selling uses currencyType_become and currencyType_available. toFloat needs these
        // strings to hold numbers.
        if (isBuy()) {
            tv_km_title = GetText.getResString(R.string.trans_km) + currencyType
            tv_ky_title = GetText.getResString(R.string.trans_ky) + exchangeType
            tv_ky2_title = GetText.getResString(R.string.trans_ky) + currencyType
            tv_dj_title = GetText.getResString(R.string.trans_dj) + exchangeType
            tv_km_sl = BigDecimalUtils.format(exchangeType_become, numberBixDian)
            tv_ky_sl = BigDecimalUtils.format(exchangeType_available, exchangeBixDian)
            tv_ky2_sl = BigDecimalUtils.format(currencyType_available, numberBixDian)
            tv_dj_sl = BigDecimalUtils.format(exchangeType_frozen, exchangeBixDian)
            BigDecimalUtils.toBigDecimal(currentPrice.toString())
            buy_seekBar.setMax(exchangeType_become.toFloat())
            tv_max_coins_number.text = exchangeType_become + currencyType
        } else {
            tv_km_title = GetText.getResString(R.string.trans_kd) + exchangeType
            tv_ky_title = GetText.getResString(R.string.trans_ky) + currencyType
            tv_ky2_title = GetText.getResString(R.string.trans_ky) + exchangeType
            tv_dj_title = GetText.getResString(R.string.trans_dj) + currencyType
            tv_km_sl = BigDecimalUtils.format(currencyType_become, exchangeBixDian)
            tv_ky_sl = BigDecimalUtils.format(currencyType_available, numberBixDian)
            tv_ky2_sl = BigDecimalUtils.format(exchangeType_available, exchangeBixDian)
            tv_dj_sl = BigDecimalUtils.format(currencyType_frozen, numberBixDian)
            sell_seekBar.setMax(currencyType_available.toFloat())
            tv_max_coins_number.text = currencyType_available + currencyType
        }

        tv_trans_km.setText(tv_km_title)
        tv_trans_ky.setText(tv_ky_title)

        tv_trans_ky2.setText(tv_ky2_title)
        tv_trans_dj.setText(tv_dj_title)

        tv_trans_km_sl.setText(tv_km_sl)
        tv_trans_ky_sl.setText(tv_ky_sl)

        tv_trans_ky2_sl.setText(tv_ky2_sl)
        tv_trans_dj_sl.setText(tv_dj_sl)

        // Login state is rechecked on every redraw and decides whether the login prompt or the
        // order records are shown.
        if (isLogin()) {
            rl_trans_nologin?.visibility = View.GONE
            trans_record.visibility = View.VISIBLE
        } else {
            rl_trans_nologin?.visibility = View.VISIBLE
            trans_record.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_left_title -> {
                drawerLayout.openDrawer(ll_left_menu)
            }
            R.id.tv_trans_gdwt -> {
                toSupportFragment(true, RecordFragment.newInstance(marketName))
            }
            R.id.tv_trans_type -> trans_dialog?.show()
            R.id.iv_optional,
            R.id.ll_trans_collection -> {
                doEditUserMarket(marketName)
            }
            // Checks in order: logged in, price above zero, quantity above zero, then the chosen
            // side's minimum from the market config. An empty minimum skips the last check.
            // Example: buyMinNum "0.1" with quantity 0.05 shows a toast and sends no order.
            R.id.btn_trans_buysell -> {
                if (!toNoLogin()) return
                price = GetText.getText(ed_trans_jg)
                number = GetText.getText(ed_trans_sl)

                if (BigDecimalUtils.toDouble(price) <= 0) {
                    ToastUtils.toast(getResString(R.string.trans_jg_hint))
                    return
                }
                if (BigDecimalUtils.toDouble(number) <= 0) {
                    ToastUtils.toast(getResString(R.string.trans_sl_hint))
                    return
                }
                val marketConfig = HttpDataHandle.getMarketMoreByCoinsName(marketName)
                if (null != marketConfig) {
                    val buyMinNum = marketConfig.getString("buyMinNum")
                    val sellMinNum = marketConfig.getString("sellMinNum")
                    if (is_buy) {
                        if (!TextUtils.isEmpty(buyMinNum) && BigDecimalUtils.toDouble(number) < BigDecimalUtils.toDouble(buyMinNum)) {
                            ToastUtils.toast(String.format(getResString(R.string.trans_min_sl_hint), buyMinNum))
                            return
                        }
                    } else {
                        if (!TextUtils.isEmpty(sellMinNum) && BigDecimalUtils.toDouble(number) < BigDecimalUtils.toDouble(sellMinNum)) {
                            ToastUtils.toast(String.format(getResString(R.string.trans_min_sl_hint), sellMinNum))
                            return
                        }
                    }
                }
                //设置交易按钮不可用，防止重复点击
                setDisabled(btn_trans_buysell)
                doLimitEntrust()
            }
            2131296426,
            R.id.iv_kline -> {
                UIHelper.showKDiagramActivity(activity, marketName)
            }
            R.id.ll_currency_price -> {
                // fill the price field with the current market price
                if (!TextUtils.isEmpty(tv_trans_price.text)) {
                    // tv_trans_price holds the plain number written by handleDepthInfo, which
                    // BigDecimal parses before rounding half-up.
                    ed_trans_jg.setText(BigDecimal(tv_trans_price.text.toString()).setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP).toPlainString())
                }
            }

            R.id.rl_trans_nologin -> {
                toLogin()
            }
        }
    }


    // Loads DrawerMenuFragment into fl_container only when no child instance exists, so repeated
    // calls add at most one menu.
    fun showFragment() {
        drawerMenuFragment = findChildFragment(DrawerMenuFragment::class.java)
        if (drawerMenuFragment == null) {
            loadRootFragment(R.id.fl_container, DrawerMenuFragment.newInstance())
        }

    }

    // Message 1 posts the depth event and schedules itself again 3000 ms later, which forms the
    // polling loop. Any other code resets both depth lists to DataUtils.initBBDepthList().
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                EventBusUtils.operateDepthData(EventBusUtils.GET_DEPTH_DATA)
                sendEmptyMessageDelayed(1, 3000)
            } else {
                depthAdapter_bids?.setNewData(DataUtils.initBBDepthList())
                depthAdapter_asks?.setNewData(DataUtils.initBBDepthList())
            }
        }
    }
    private var drawerMenuFragment: DrawerMenuFragment? = null
    var seekMaxValue = "0"
    var num = 0
    // refreshFund and refreshRecord count getData calls and decide how often funds and records are
    // refreshed.
    var refreshFund = 0
    var refreshRecord = 0
    // Depth is requested on every call, records on every second call and funds on every third.
    // Example: over calls 1 to 6, records refresh at 2, 4 and 6 and funds at 3 and 6.
    fun getData() {
        refreshFund++
        refreshRecord++
        getDepthData()
        if (refreshRecord % 2 == 0) {
            refreshRecord()
        }
        if (refreshFund % 3 == 0) {
            getUserFund(marketName)
        }
    }

    // Reloads data first so the redraw shows fresh values.
    override fun refreshData() {
        super.refreshData()
        initData()
        setAssetAndAmountView()
    }

    // Hiding removes the pending message 1 and stops the loop; showing sends message 1 at once.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (hidden) {
            handler.removeMessages(1)
        } else {
            handler.sendEmptyMessage(1)
        }
    }

    override fun getMessage(msg: Message) {
        super.getMessage(msg)
        // A symbol switch is handled before the hidden check, so it runs even when the fragment is
        // hidden. It resets the counters to 0, and the getData call just after sets them to 1.
        if (EventBusUtils.isSwitchSymbol(msg, ExchangeTypeDialog.exchangeType) && isAdded) {
            drawerLayout.closeDrawer(ll_left_menu,false)
            clearEditText()
            initData()
            setEntrustRecord()
            refreshRecord()
            switchBuySell()
            num = 1
            refreshFund = 0
            refreshRecord = 0
            getData()
        }
        // Every later event is ignored while hidden and acted on only while the fragment is added.
        if (hidden) return
        if (EventBusUtils.isGetDepthData(msg) && isAdded) {
            getData()
        }
        if (EventBusUtils.isRefreshDepthData(msg) && isAdded) {
            handleDepthInfo()
        }

        if (EventBusUtils.isRefresh_User_Fund(msg) && isAdded) {
            initData()
            switchBuySell()
        }
        if (EventBusUtils.isRefresh_User_Market(msg) && isAdded) {
            setCollectionImg()
            setExchangeTypeDialog()
        }
    }

    fun initViewForKLineExchange() {
        // Inside KLineExchangeActivity the top header and plug_trans_header are hidden.
        if (isKLineExchange()) {
            ll_top_header.visibility = View.GONE
            plug_trans_header.visibility = View.GONE
        }
    }

    fun isKLineExchange(): Boolean {
        return _mActivity is KLineExchangeActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing every pending message ends the polling loop, so no event is posted after the
        // views are gone.
        handler.removeCallbacksAndMessages(null)
    }

}
