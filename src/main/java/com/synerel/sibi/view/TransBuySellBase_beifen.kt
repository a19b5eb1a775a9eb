/*
 * Implements an abstract LinearLayout base for a buy/sell order panel. Subclasses assign mView and
 * mContext, then call initView to bind the widgets, the custom keyboard, the confirmation dialog
 * and the side radio group. After that, setInitDataView and setMntissa configure the pair and its
 * decimal places. Balances arrive through the setAvailableData, setBecomeData, setFrozenData and
 * setCanLoanInData setters. Price and quantity edits flow through text watchers into setCnyPrice
 * and setCnyJy, which derive buyable and sellable limits, clamp the quantity and refresh the asset
 * rows. An order needs two taps on the main button or one keyboard confirm key, may pass through
 * the confirmation dialog, and ends in doEntrust, which disables the button until the network
 * callback re-enables it.
 */
package com.synerel.sibi.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.synerel.sibi.R
import com.synerel.sibi.adapters.TransClickListener
import com.synerel.sibi.common.Constants
import com.synerel.sibi.common.SystemConfig
import com.synerel.sibi.entity.CurrencyData
import com.synerel.sibi.entity.ResMsg
import com.synerel.sibi.http.HttpMethods
import com.synerel.sibi.subscribers.ProgressSubscriber3
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3
import com.synerel.sibi.tool.EventBusUtils
import com.synerel.sibi.tool.Tools
import com.synerel.sibi.tool.TransCommonFunc

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Subclasses must set mView before initView, or no widget is looked up. They must also set
 * mContext, which placeOrder casts to Activity.
 */
abstract class TransBuySellBase_beifen : LinearLayout, View.OnClickListener, TransKeyBoard2.OnConfirmListener {
    protected var is_horizontal: Boolean = false     //是否横屏，在各自的页面判断赋值
    protected var mView: View? = null
    protected var mContext: Context? = null
    private var keyBoard: TransKeyBoard2? = null
    protected var is_buy = "1"                        //是否买卖 buy；sell
    protected val BUY = "1"              //用于ui控制显示
    protected val SEll = "0"              //用于ui控制显示
    protected var is_plan = "0"                 //是否计划委托，然后做成变量，修改状态 1：计划单；0：普通单(用于接口)
    protected var is_lever = "0"                //是否杠杆，然后做成变量，修改状态 1：全仓杠杆；0：非全仓杠杆（用于接口）
    protected val LEVER = "1"              //用于ui控制显示
    protected var currencyType = ""                 //交易币
    protected var exchangeType = ""                 //兑换币
    protected var prizeRange = ""               //交易区间
    private var cny_symbol = ""                  //默认匹配法币符号
    private var priceRate = "1"                     //匹配费率
    private var currentPrice = ""              //最新一次成交价格
    private var exchangeType_available = ""               //兑换币，可用
    private var currencyType_available = ""               //交易币，可用
    private var exchangeType_frozen = ""                  //兑换币，冻结
    private var currencyType_frozen = ""                  //交易币，冻结
    private var exchangeType_become = ""                  //兑换币，可兑换
    private var currencyType_become = ""                  //交易币，可兑换
    private var exchangeType_canLoanIn = ""               //兑换币，可借入
    private var currencyType_canLoanIn = ""               //交易币，可借入
    /**
     * The two _yd fields hold limits derived from the entered price. exchangeType_become_yd is the
     * quantity of the trade currency buyable with the available exchange currency.
     * currencyType_become_yd is the exchange amount obtainable by selling all available trade
     * currency. Both fall back to the _become values when no price is entered.
     */
    private var exchangeType_become_yd = ""               //兑换币，可兑换(du)
    private var currencyType_become_yd = ""               //交易币，可兑换(du)

    private var exchangeTypeData: CurrencyData? = null
    /**
     * The default of 8 applies until setMntissa replaces it. It is also the division scale used in
     * setCnyPrice.
     */
    private var numberBixDian = 8                //交易币位数
    private var exchangeBixDian = 8              //兑换币位数
    private var unitPrice = ""                  //委托单价
    private var number = ""                 //委托的数量
    private var safePwd = ""                //安全密码
    /**
     * It is true only while onConfirmKeyEvent runs, so keyboard confirms skip the two-tap step in
     * placeOrder.
     */
    private var sf_ljjy: Boolean = false         //是否立即交易

    private var mClickListener: TransClickListener? = null       //点击的回调监听
    /**
     * A null listener is ignored, so passing null does not clear an earlier listener.
     */
    fun setOnItemClickListener(listener: TransClickListener?) {
        if (listener != null) {
            mClickListener = listener
        }
    }

    //以下是 控件
    private var ed_trans_jg: EditText? = null            //交易价格
    private var ed_trans_sl: EditText? = null            //交易数量
    private var tv_zhzc: TextView? = null                //账户总资产
    private var tv_jyzh: TextView? = null                //交易总额
    private var ll_trans_kmkd: LinearLayout? = null      //可卖可读父布局，方便隐藏
    private var ll_trans_gged1: LinearLayout? = null      //杠杆概念父布局，方便隐藏
    private var ll_trans_gged2: LinearLayout? = null
    private var ll_trans_dj: LinearLayout? = null        //冻结父布局，方便隐藏
    private var tv_trans_jg_dw: TextView? = null         //交易价格的单位
    private var tv_trans_sl_dw: TextView? = null         //交易数量的单位
    private var tv_trans_km: TextView? = null            //可卖
    private var tv_trans_km_sl: TextView? = null
    private var tv_trans_ky: TextView? = null            //可读
    private var tv_trans_ky_sl: TextView? = null
    private var tv_trans_ky2: TextView? = null            //可读
    private var tv_trans_ky2_sl: TextView? = null
    private var tv_trans_gged1: TextView? = null          //可借
    private var tv_trans_gged1_sl: TextView? = null
    private var tv_trans_gged2: TextView? = null          //可借
    private var tv_trans_gged2_sl: TextView? = null
    private var tv_trans_dj: TextView? = null            //冻结
    private var tv_trans_dj_sl: TextView? = null
    private var btn_trans_buysell: Button? = null
    private var radio_group_trans: RadioGroup? = null
    private var radio_button_buy: RadioButton? = null
    private var radio_button_sell: RadioButton? = null

    private var userConfirm: UserConfirm? = null
    /**
     * setBtnName resets it to 0, so any path that relabels the button also cancels a pending
     * confirmation.
     */
    private var djcdj = 0            //冻结成单的开关0：第一次或者修改过价格或者数量；1：需要确定冻结成单

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The network callback is built first, so doEntrust always has a listener to hand to
     * ProgressSubscriber3. Every widget lookup goes through mView, so a null mView leaves all
     * widget fields null and later calls become no-ops.
     */
    open fun initView(radio_group_trans_ls: RadioGroup?, islever: Boolean?, view_ls: View?, mOnClick: TransClickListener?) {
        initDoEntrustOnNext()
        setOnItemClickListener(mOnClick)
        cny_symbol = Constants.CurrencyType.CNY.symbol()
        mView?.apply {
            tv_zhzc = findViewById(R.id.tv_zhzc)
            tv_jyzh = findViewById(R.id.tv_jyzh)

            ed_trans_jg = findViewById(R.id.ed_trans_jg)
            // The tags "jg" and "sl" equal the keys of the decimal-place map that setMntissa
            // passes to the keyboard.
            ed_trans_jg?.tag = "jg"
            ed_trans_jg?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // A price edit refreshes the fiat price and limits first, then the total.
                    // setCnyPrice rewrites the quantity field, which fires the quantity watcher
                    // and recomputes the total again.
                    setCnyPrice()
                    setCnyJy()
                }

                override fun afterTextChanged(s: Editable) {}
            })
            tv_trans_jg_dw = findViewById(R.id.tv_trans_jg_dw)

            ed_trans_sl = findViewById(R.id.ed_trans_sl)
            ed_trans_sl?.tag = "sl"
            ed_trans_sl?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Quantity edits only recompute the total. They do not clamp the value or
                    // reset the two-tap confirmation.
                    setCnyJy()
                }

                override fun afterTextChanged(s: Editable) {}
            })
            tv_trans_sl_dw = findViewById(R.id.tv_trans_sl_dw)

            ll_trans_kmkd = findViewById(R.id.ll_trans_kmkd)
            ll_trans_dj = findViewById(R.id.ll_trans_dj)
            ll_trans_gged1 = findViewById(R.id.ll_trans_gged1)
            ll_trans_gged2 = findViewById(R.id.ll_trans_gged2)

            tv_trans_gged1_sl = findViewById(R.id.tv_trans_gged1_sl)
            tv_trans_gged2_sl = findViewById(R.id.tv_trans_gged2_sl)

            tv_trans_km = findViewById(R.id.tv_trans_km)
            tv_trans_km_sl = findViewById(R.id.tv_trans_km_sl)

            tv_trans_ky = findViewById(R.id.tv_trans_ky)
            tv_trans_ky_sl = findViewById(R.id.tv_trans_ky_sl)

            tv_trans_ky2 = findViewById(R.id.tv_trans_ky2)
            tv_trans_ky2_sl = findViewById(R.id.tv_trans_ky2_sl)

            tv_trans_dj = findViewById(R.id.tv_trans_dj)
            tv_trans_dj_sl = findViewById(R.id.tv_trans_dj_sl)

            btn_trans_buysell = findViewById(R.id.btn_trans_buysell)
            // A caller-supplied group, for example one placed outside mView, takes precedence over
            // the one in the layout.
            if (radio_group_trans_ls == null) {
                radio_group_trans = findViewById(R.id.radio_group_trans)
            } else {
                radio_group_trans = radio_group_trans_ls
            }

            // The group is assumed to hold buy as child 0 and sell as child 1. A child that is not
            // a RadioButton leaves the field null.
            radio_button_buy = radio_group_trans?.getChildAt(0) as? RadioButton
            radio_button_sell = radio_group_trans?.getChildAt(1) as? RadioButton
        }
        // The keyboard reports its confirm key back through onConfirmKeyEvent.
        keyBoard = TransKeyBoard2(view_ls)
        keyBoard?.setmOnKeyboardListener(this)

        // 用户交易确认
        userConfirm = UserConfirm(mContext)
        // The dialog's commit button is routed into this class's onClick, where the safe password
        // is read.
        userConfirm?.bnt_user_commit?.setOnClickListener(this)

        // A null islever counts as non-leverage.
        if (islever == true) {
            is_lever = LEVER
        } else {
            is_lever = "0"
        }
        // 切换买卖
        radio_group_trans?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Every side change notifies the outer listener before the labels and asset rows
                // are refreshed.
                when (checkedId) {
                    R.id.rb_buy -> {
                        is_buy = BUY
                        mClickListener?.onItemClick(is_buy)
                        switchBuySell()
                    }
                    R.id.rb_sell -> {
                        is_buy = SEll
                        mClickListener?.onItemClick(is_buy)
                        switchBuySell()
                    }
                }
            }
        })
        btn_trans_buysell?.setOnClickListener(this)
    }

    /**
     * It must run after initView, because it checks radio buttons and writes to widgets that
     * initView looks up.
     */
    open fun setInitDataView(is_buy: String, currencyType: String, exchangeType: String, prizeRange: String) {
        this.currencyType = currencyType
        this.exchangeType = exchangeType
        this.prizeRange = prizeRange
        this.is_buy = is_buy
        // The is_buy parameter is stored in the property before checking. Checking a radio
        // button fires the listener, and the listener updates is_buy.
        if (isBuy()) {
            radio_button_buy?.isChecked = true
        } else {
            radio_button_sell?.isChecked = true
        }
        // The total line takes its currency name from exchangeTypeData, which is assigned only in
        // setMntissa.
        tv_zhzc?.text = cny_symbol + SystemConfig.deFormat("0", -1)
        tv_jyzh?.text = "${SystemConfig.deFormat("0", -1)} ${exchangeTypeData?.name_en}"
        tv_trans_jg_dw?.text = exchangeType
        tv_trans_sl_dw?.text = currencyType
        // This explicit refresh covers the case where the target radio button is already checked.
        // Checking it again then raises no change event, so the listener would not run.
        switchBuySell()
    }

    /**
     * The keyboard gets the exchange-currency places for the price field and the trade-currency
     * places for the quantity field.
     */
    open fun setMntissa(numberBixDian_ls: Int, exchangeBixDian_ls: Int, exchangeTypeData_ls: CurrencyData) {
        exchangeTypeData = exchangeTypeData_ls
        numberBixDian = numberBixDian_ls
        exchangeBixDian = exchangeBixDian_ls
        val list = HashMap<String, Int>()
        list.put("jg", exchangeBixDian)
        list.put("sl", numberBixDian)
        keyBoard?.setMntissa(list)
    }

    /**
     * 切换买卖状态的显示
     */
    fun switchBuySell() {
        // It updates the button label and colour and the keyboard's confirm-key label for the
        // current side, then redraws the balance rows.
        val bun_name: String
        val bun_title: String
        val bun_bg: Int
        if (isBuy()) {
            bun_name = Tools.getString(R.string.trans_mr)
            bun_title = bun_name + " " + currencyType
            bun_bg = R.drawable.trans_bnt_buy
        } else {
            bun_name = Tools.getString(R.string.trans_mc)
            bun_title = bun_name + " " + currencyType
            bun_bg = R.drawable.trans_bnt_sell
        }
        keyBoard?.setConfirmKey(bun_name)
        btn_trans_buysell?.text = bun_title
        btn_trans_buysell?.setBackgroundResource(bun_bg)

        setAssetAndAmountView()
    }

    fun setBtnName() {
        // Relabelling also cancels a pending first tap, so the next button press asks for
        // confirmation again.
        djcdj = 0
        var bun_title: String
        // The four branches cover every combination of side and leverage. Leverage labels add the
        // long or short wording between the verb and the currency.
        if (isBuy() && !isLever()) {       //币币买入
            bun_title = Tools.getString(R.string.trans_mr) + " " + currencyType
        } else if (!isBuy() && !isLever()) {     //币币卖出
            bun_title = Tools.getString(R.string.trans_mc) + " " + currencyType
        } else if (isBuy() && isLever()) {//杠杆做多
            bun_title = (Tools.getString(R.string.trans_mr) + (Tools.getString(R.string.going_long))
                    + currencyType)
        } else if (!isBuy() && isLever()) {
            bun_title = Tools.getString(R.string.trans_mc) + Tools.getString(R.string.short_selling) + currencyType
        } else {
            bun_title = currencyType
        }
        btn_trans_buysell?.text = bun_title
    }

    fun isBuy(): Boolean {
        return is_buy == BUY
    }

    fun isLever(): Boolean {
        return is_lever == LEVER
    }

    /**
     * 设置 行情价格数据
     */
    fun setPriceRate(priceRate: String, currentPrice: String) {
        this.priceRate = priceRate
        this.currentPrice = currentPrice
    }


    fun setCnyJy() {
        val bigDecimal_price = SystemConfig.toBigDecimal(ed_trans_jg?.text.toString())
        val bigDecimal_number = SystemConfig.toBigDecimal(ed_trans_sl?.text.toString())
        // The total is price times quantity in the exchange currency. For example, price 2.5 and
        // quantity 4 give 10.0 before formatting with the exchange precision offset.
        tv_jyzh?.text = "${SystemConfig.deFormat(bigDecimal_price.multiply(bigDecimal_number).toPlainString(), -(exchangeBixDian + 3))} ${exchangeTypeData?.name_en}"

        // This keeps the cursor at the end of both fields after their text is rewritten
        // programmatically.
        if (ed_trans_jg?.isFocusable() == true) {
            ed_trans_jg?.text?.let { it1 -> Selection.setSelection(it1 as Spannable, it1.length) }
        }
        if (ed_trans_sl?.isFocusable() == true) {
            ed_trans_sl?.text?.let { it1 -> Selection.setSelection(it1 as Spannable, it1.length) }
        }
    }

    fun setCnyPrice() {
        val ed_sl_str = ed_trans_sl?.text?.toString() ?: ""
        val ed_jd_str = ed_trans_jg?.text?.toString() ?: ""
        //法币汇率
        val zhcny = Tools.getCnyPrice(ed_jd_str, priceRate)
        tv_zhzc?.text = cny_symbol + zhcny
        val currentPrice_big = SystemConfig.toBigDecimal(ed_jd_str)
        // The limits are recomputed only for a positive price. Otherwise the server-provided
        // _become values are used unchanged.
        if (currentPrice_big.toDouble() > 0) {
            // This is the buy limit, rounded down so it never exceeds the funds. For example, 100
            // exchange available at price 3 with 8 places gives 33.33333333.
            exchangeType_become_yd = SystemConfig.toBigDecimal(exchangeType_available).divide(SystemConfig.toBigDecimal(ed_jd_str), numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString()
            // This is the sell proceeds: available trade currency times price. For example, 2 at
            // price 3 gives 6.
            currencyType_become_yd = SystemConfig.toBigDecimal(currencyType_available).multiply(SystemConfig.toBigDecimal(ed_jd_str)).toPlainString()
            exchangeType_become_yd = SystemConfig.deFormat(exchangeType_become_yd, numberBixDian)
            currencyType_become_yd = SystemConfig.deFormat(currencyType_become_yd, exchangeBixDian)
        } else {
            exchangeType_become_yd = exchangeType_become
            currencyType_become_yd = currencyType_become
        }
        setAssetAndAmountView()
        // The current quantity is written back through the clamp, so a price rise can shrink an
        // already entered quantity.
        setEdNumbe(ed_sl_str)
    }

    /**
     * 设置交易单价和数量
     */
    fun setEdmount(price: String, sum_number: String) {
        // Setting the price fires its watcher, which clamps the old quantity first. The given
        // quantity is then clamped against the new limits.
        ed_trans_jg?.setText(price)
        setEdNumbe(sum_number)
        keyBoard?.setThisPrice()
    }

    /**
     * 给数量输入框赋值
     */
    private fun setEdNumbe(number_l: String) {
        // The quantity is capped at the side's maximum: the price-derived buyable amount when
        // buying, or the available trade currency when selling. For example, entering 50 with a
        // buy limit of 33.33333333 writes 33.33333333.
        var sum_number_ls = number_l
        val sun_big = SystemConfig.toBigDecimal(sum_number_ls)
        if (isBuy()) {
            val currencyType_big = SystemConfig.toBigDecimal(exchangeType_become_yd)
            // The comparison uses doubles, so values that differ only beyond double precision
            // count as equal.
            if (sun_big.toDouble() > currencyType_big.toDouble()) {
                sum_number_ls = exchangeType_become_yd
            }
        } else {
            val exchangeType_big = SystemConfig.toBigDecimal(currencyType_available)
            if (sun_big.toDouble() > exchangeType_big.toDouble()) {
                sum_number_ls = currencyType_available
            }
        }
        ed_trans_sl?.setText(sum_number_ls)

        // The keyboard receives the same cap so its own input can be limited to it.
        val tv_hg_sl = if (isBuy())
            exchangeType_become_yd
        else
            currencyType_available
        keyBoard?.setMaxValue(tv_hg_sl)
        setBtnName()
    }

    /**
     * Clearing both fields fires their watchers, so the totals and limits recompute from empty
     * input.
     */
    fun clearEditText() {
        ed_trans_jg?.setText("")
        ed_trans_sl?.setText("")
    }

    /**
     * 设置可用值
     *
     * @param currencyType_available 交易币
     * @param exchangeType_available 兑换币
     */
    fun setAvailableData(currencyType_available: String, exchangeType_available: String) {
        this.currencyType_available = currencyType_available
        this.exchangeType_available = exchangeType_available
    }

    // 设置可兑换值
    fun setBecomeData(currencyType_become: String, exchangeType_become: String) {
        this.exchangeType_become = exchangeType_become
        this.currencyType_become = currencyType_become
        // A missing or empty price field adopts the new values as the current limits. Otherwise
        // the price-derived limits computed in setCnyPrice are kept.
        if (ed_trans_jg?.length() ?: 0 <= 0) {
            exchangeType_become_yd = exchangeType_become
            currencyType_become_yd = currencyType_become
        }
    }

    // 设置冻结值
    fun setFrozenData(currencyType_frozen: String, exchangeType_frozen: String) {
        this.currencyType_frozen = currencyType_frozen
        this.exchangeType_frozen = exchangeType_frozen
    }

    // 设置可借入
    fun setCanLoanInData(currencyType_canLoanIn: String, exchangeType_canLoanIn: String) {
        this.currencyType_canLoanIn = currencyType_canLoanIn
        this.exchangeType_canLoanIn = exchangeType_canLoanIn
    }

    /**
     * It fills the labels and amounts for the current side. Trade-currency figures use
     * numberBixDian, and exchange-currency figures use exchangeBixDian.
     */
    fun setAssetAndAmountView() {
        val tv_km_title: String
        val tv_ky2_title: String
        val tv_ky_title: String
        val tv_dj_title: String

        //可卖可读
        val tv_km_sl: String
        val tv_ky2_sl: String
        val tv_gged2_sl//杠杆充值时需要
                : String
        val tv_ky_sl: String
        val tv_dj_sl: String
        val tv_gged1_sl//杠杆可用和借入
                : String

        // When buying, the buyable row shows trade currency and the available and frozen rows show
        // exchange currency. Selling swaps the two currencies.
        if (isBuy()) {            //买入时
            tv_km_title = Tools.getString(R.string.trans_km) + currencyType
            tv_ky2_title = Tools.getString(R.string.trans_ky) + currencyType
            tv_ky_title = Tools.getString(R.string.trans_ky) + exchangeType
            tv_dj_title = Tools.getString(R.string.trans_dj) + exchangeType

            tv_km_sl = SystemConfig.deFormat(exchangeType_become_yd, numberBixDian)
            tv_ky2_sl = SystemConfig.deFormat(currencyType_available, numberBixDian)
            tv_gged2_sl = SystemConfig.deFormat(currencyType_canLoanIn, numberBixDian)

            tv_ky_sl = SystemConfig.deFormat(exchangeType_available, exchangeBixDian)
            tv_dj_sl = SystemConfig.deFormat(exchangeType_frozen, exchangeBixDian)
            tv_gged1_sl = SystemConfig.deFormat(exchangeType_canLoanIn, exchangeBixDian)

        } else {            //卖出时
            tv_km_title = Tools.getString(R.string.trans_kd) + exchangeType
            tv_ky2_title = Tools.getString(R.string.trans_ky) + exchangeType
            tv_ky_title = Tools.getString(R.string.trans_ky) + currencyType
            tv_dj_title = Tools.getString(R.string.trans_dj) + currencyType

            tv_km_sl = SystemConfig.deFormat(currencyType_become_yd, exchangeBixDian)
            tv_ky2_sl = SystemConfig.deFormat(exchangeType_available, exchangeBixDian)
            tv_gged2_sl = SystemConfig.deFormat(exchangeType_canLoanIn, exchangeBixDian)

            tv_ky_sl = SystemConfig.deFormat(currencyType_available, numberBixDian)
            tv_dj_sl = SystemConfig.deFormat(currencyType_frozen, numberBixDian)
            tv_gged1_sl = SystemConfig.deFormat(currencyType_canLoanIn, numberBixDian)
        }
        // Leverage mode shows the two loan rows and hides the buyable and frozen rows.
        // Non-leverage mode does the opposite.
        if (isLever()) {
            ll_trans_gged1?.visibility = View.VISIBLE
            ll_trans_gged2?.visibility = View.VISIBLE
            ll_trans_kmkd?.visibility = View.GONE
            ll_trans_dj?.visibility = View.GONE
        } else {
            ll_trans_gged1?.visibility = View.GONE
            ll_trans_gged2?.visibility = View.GONE
            ll_trans_kmkd?.visibility = View.VISIBLE
            ll_trans_dj?.visibility = View.VISIBLE
        }
        tv_trans_km?.text = tv_km_title
        tv_trans_ky2?.text = tv_ky2_title
        tv_trans_ky?.text = tv_ky_title
        tv_trans_dj?.text = tv_dj_title

        tv_trans_km_sl?.text = tv_km_sl
        tv_trans_ky_sl?.text = tv_ky_sl
        tv_trans_ky2_sl?.text = tv_ky2_sl
        tv_trans_dj_sl?.text = tv_dj_sl
        tv_trans_gged1_sl?.text = tv_gged1_sl
        tv_trans_gged2_sl?.text = tv_gged2_sl
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_trans_buysell -> {               //执行交易
                placeOrder()
            }
            // The password is required only when its field is visible in the dialog. If the field
            // is hidden, an empty value is sent.
            R.id.bnt_user_commit -> {
                safePwd = userConfirm?.ed_user_safePwd?.text?.toString() ?: ""
                val safePwd_isShown = userConfirm?.ed_user_safePwd?.isShown ?: false
                if (safePwd_isShown) {
                    if (safePwd.isEmpty()) {
                        Tools.toast(R.string.user_zjmm_hint)
                        return
                    }
                }

                // The dialog is closed before submitting, and the submission reuses the price and
                // quantity captured in placeOrder.
                userConfirm?.dismiss()
                doEntrust()
            }
        }
    }

    override fun onConfirmKeyEvent() {
        sf_ljjy = true
        placeOrder()
        // This is reset again because placeOrder can return early, before it clears the flag
        // itself.
        sf_ljjy = false
    }

    //执行交易
    private fun placeOrder() {

        // A missing login token stops the order before any input is read.
        if (!Tools.isToken(mContext as Activity)) {
            return
        }
        unitPrice = ed_trans_jg?.text?.toString() ?: ""
        number = ed_trans_sl?.text?.toString() ?: ""
        // Text that is not a number counts as 0, so it fails the positive-price check and shows
        // the price hint.
        val unitPrice_d = unitPrice.toDoubleOrNull() ?: 0.0
        if (unitPrice_d <= 0) {                       //条件请确定价格
            Tools.toast(R.string.trans_jg_hint)
            return
        }
        val number_d = number.toDoubleOrNull() ?: 0.0
        if (number_d <= 0) {                 //请确定数量
            Tools.toast(R.string.trans_sl_hint)
            return
        }

        // A keyboard confirm submits at once, without the two-tap step.
        if (sf_ljjy) {           //如果是立即交易
            sf_ljjy = false
            ljjy()
        } else if (djcdj == 0) {
            btn_trans_buysell?.setText(Tools.getString(R.string.trans_djqr))
            djcdj = 1
        } else {
            setBtnName()
            ljjy()
        }
    }

    //立即交易
    fun ljjy() {
        // TransCommonFunc.ljjy receives the dialog and the order values. A positive result means
        // the dialog must be shown, and submission then waits for its commit button.
        val sfyxstk = TransCommonFunc.ljjy(userConfirm, isBuy(), currentPrice, unitPrice, number, prizeRange, currencyType)
        if (sfyxstk > 0) {
            userConfirm?.show()
        } else {
            // When no dialog is needed, the keyboard is closed and the order is sent directly.
            keyBoard?.dismiss()
            doEntrust()
        }
    }

    //执行交易
    private val list2 = ArrayList<String>()
    private var doEntrustOnNextAndOnError: SubscriberNextOrErrorListener3? = null   //网络操作
    /**
     * The request parameters are positional: timestamp, side, trade currency, exchange currency,
     * plan flag, price, quantity, safe password and leverage flag. safePwd holds whatever the
     * dialog last read and is empty until then.
     */
    private fun doEntrust() {
        val timeStamp = System.currentTimeMillis()
        list2.clear()
        list2.add(timeStamp.toString() + "")
        list2.add(is_buy)
        list2.add(currencyType)
        list2.add(exchangeType)
        list2.add(is_plan)
        list2.add(unitPrice)
        list2.add(number)
        list2.add(safePwd)
        list2.add(is_lever)
        // The button stays disabled until onNext or onError re-enables it, which blocks double
        // submission while the request is in flight.
        Tools.setDisabled(btn_trans_buysell)
        HttpMethods.getInstanceTrans().doEntrust(ProgressSubscriber3(doEntrustOnNextAndOnError, mContext), list2)
    }

    private fun initDoEntrustOnNext() {
        doEntrustOnNextAndOnError = object : SubscriberNextOrErrorListener3 {
            // The server message is shown for every response, whatever its code.
            override fun onNext(resMsg: ResMsg) {
                val message = resMsg.message
                val code = resMsg.code
                Tools.toast(message)
                // Only code "1000" clears the inputs and posts the entrust-success event. Any
                // other code keeps the entered values.
                if ("1000" == code) {
                    clearEditText()
                    EventBusUtils.transEntrustSuccess()
                }
                Tools.setEnabled(btn_trans_buysell)
            }

            // On error, only the button is re-enabled. The inputs are kept.
            override fun onError(error: String) {
                Tools.setEnabled(btn_trans_buysell)
            }
        }
    }
}
