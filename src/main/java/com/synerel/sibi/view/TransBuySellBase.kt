/*
 * Base panel for entering a buy or sell order. Before initView runs, mView and mContext must be
 * set. initView then binds the price and quantity fields, a custom keyboard and a password dialog.
 * Balance setters and setPriceRate fill string fields, which the text watchers turn into a
 * converted price, a trade total and a capped quantity, all shown through setAssetAndAmountView.
 * An order goes out after two taps on the button or one press of the keyboard's confirm key, and
 * sometimes only after the password dialog; doEntrust then posts the values as one list and keeps
 * the button disabled until the reply arrives.
 */
package com.synerel.sibi.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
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
 * Acts as its own click listener for the order button and the dialog's commit button, and as the
 * keyboard's confirm listener.
 */
abstract class TransBuySellBase : LinearLayout, View.OnClickListener, TransKeyBoard2.OnConfirmListener {

    protected var mView: View? = null//所需加载的布局
    @JvmField
    protected var mContext: Context? = null
    protected var is_horizontal: Boolean = false//是否是横屏

    private var tv_jyzh: TextView? = null//交易账户
    private var tv_zhzc: TextView? = null//折合资产
    /**
     * True only while a keyboard confirm is being handled, so that placeOrder skips the two-tap
     * step.
     */
    private var sf_ljjy: Boolean = false//是否立即交易

    private var ed_trans_jg: EditText? = null//价格
    private var tv_trans_jg_dw: TextView? = null//价格单位
    private var ed_trans_sl: EditText? = null//数量
    private var tv_trans_sl_dw: TextView? = null//数量单位

    private var tv_trans_km: TextView? = null//卖盘可买文本
    protected var tv_trans_km_sl: TextView? = null//卖盘可买数量
    private var tv_trans_ky: TextView? = null//买盘可用文本
    private var tv_trans_ky2: TextView? = null//卖盘可用文本
    protected var tv_trans_ky_sl: TextView? = null//买盘可用数量
    private var tv_trans_ky2_sl: TextView? = null//卖盘可用数量
    private var tv_trans_dj: TextView? = null//买盘冻结文本
    private var tv_trans_dj_sl: TextView? = null//买盘冻结数量
    private var btn_trans_buysell: Button? = null  //买入or卖出按钮
    /**
     * 0 means the next button tap only arms the order, and 1 means the next tap places it;
     * setBtnName puts it back to 0.
     */
    private var djcdj: Int = 0  //点击两次买入or卖出按钮才确定订单

    protected var is_buy: String = "1"//是否买入 1为买入，0为卖出
    protected val BUY = "1"//买入标示
    protected val SEll = "0"//卖出标示
    protected var is_plan: String = "0"//是否是限价单 0为限价单，1为计划单
    protected var is_lever: String = "0"//是否是杠杆交易 0为非杠杆交易，1为杠杆交易
    protected val LEVER = "1"//杠杆交易标示

    protected var mClickListener: TransClickListener? = null //点击事件

    protected var symbol: String = ""
    protected var currencyType: String = "" //交易货币英文标示 eth  xrp
    protected var exchangeType: String = "" //交易区货币英文标示
    protected var prizeRange: String = ""//交易设置的委托范围

    private var cny_symbol: String = ""
    private var priceRate: String = "1"//对换的几个币比例价格
    private var currentPrice: String = ""//对换的实时价格

    /**
     * These balance strings come from the setters below and are parsed with
     * SystemConfig.toBigDecimal whenever they are shown or used.
     */
    private var exchangeType_available: String = ""//币币可用
    private var currencyType_available: String = ""//币币可用
    private var exchangeType_frozen: String = ""//币币冻结
    private var currencyType_frozen: String = ""//币币冻结
    private var exchangeType_become: String = ""//币币可换
    private var currencyType_become: String = ""//币币可换
    protected var exchangeType_canLoanIn: String = ""//杠杆可借
    protected var currencyType_canLoanIn: String = ""//杠杆可借

    /**
     * Despite its prefix, exchangeType_become_yd holds a currencyType quantity (exchange balance
     * divided by price), and currencyType_become_yd holds an exchangeType amount (currency balance
     * times price).
     */
    private var exchangeType_become_yd: String = ""//币币可换移动端
    private var currencyType_become_yd: String = ""//币币可换移动端

    protected var numberBixDian = 8//设置的数量保留几位小数
    protected var exchangeBixDian = 8//交易区币种保留几位小数
    /**
     * Price, quantity and password are captured when the order is placed, and doEntrust sends
     * these copies rather than the live field text.
     */
    private var unitPrice = ""
    private var number = ""
    private var safePwd = ""

    private var exchangeTypeData: CurrencyData? = null//交易区币种数据

    //三级密码框
    private var userConfirm: UserConfirm? = null
    //仿键盘
    private var keyBoard: TransKeyBoard2? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun isBuy(): Boolean {
        return is_buy == BUY
    }

    fun isLever(): Boolean {
        return is_lever == LEVER
    }

    /**
     * A null listener is ignored, so this method cannot clear an existing listener.
     */
    fun setOnItemClickListener(listener: TransClickListener?) {
        if (listener != null) {
            mClickListener = listener
        }
    }

    open fun initView(islever: Boolean?, view_ls: View?, mOnClick: TransClickListener?) {
        // This must come first, because doEntrust hands this listener to the request.
        initDoEntrustOnNext()
        setOnItemClickListener(mOnClick)

        cny_symbol = Constants.CurrencyType.CNY.symbol()
        // Does nothing while mView is null, which leaves every field view null and makes later
        // updates to them no-ops.
        mView?.let {
            tv_zhzc = it.findViewById(R.id.tv_zhzc)
            tv_jyzh = it.findViewById(R.id.tv_jyzh)

            ed_trans_jg = it.findViewById(R.id.ed_trans_jg)
            // These tags match the keys used in setMntissa.
            ed_trans_jg?.tag = "jg"

            ed_trans_jg?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // A price change refreshes the converted price, the buyable amounts and the
                    // capped quantity, then the trade total.
                    setCnyPrice()
                    setCnyJy()
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            tv_trans_jg_dw = it.findViewById(R.id.tv_trans_jg_dw)

            ed_trans_sl = it.findViewById(R.id.ed_trans_sl)
            ed_trans_sl?.tag = "sl"

            ed_trans_sl?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // This watcher applies no cap to the quantity; the cap comes from setEdNumbe
                    // and from the max value given to the keyboard.
                    setCnyJy()
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            tv_trans_sl_dw = it.findViewById(R.id.tv_trans_sl_dw)

            tv_trans_km = it.findViewById(R.id.tv_trans_km)
            tv_trans_km_sl = it.findViewById(R.id.tv_trans_km_sl)

            tv_trans_ky = it.findViewById(R.id.tv_trans_ky)
            tv_trans_ky_sl = it.findViewById(R.id.tv_trans_ky_sl)

            tv_trans_ky2 = it.findViewById(R.id.tv_trans_ky2)
            tv_trans_ky2_sl = it.findViewById(R.id.tv_trans_ky2_sl)

            tv_trans_dj = it.findViewById(R.id.tv_trans_dj)
            tv_trans_dj_sl = it.findViewById(R.id.tv_trans_dj_sl)

            btn_trans_buysell = it.findViewById(R.id.btn_trans_buysell)
        }

        //初始化仿键盘
        keyBoard = TransKeyBoard2(view_ls)
        //绑定点击键盘确认按键
        keyBoard?.setmOnKeyboardListener(this)

        //初始化用户确认密钥框
        userConfirm = UserConfirm(mContext)
        // The dialog's commit button reports to onClick in this class.
        userConfirm?.bnt_user_commit?.setOnClickListener(this)

        // Only true selects leverage; null and false both give "0".
        if (islever == true) {
            // 是杠杆交易
            this.is_lever = "1"
        } else {
            this.is_lever = "0"
        }
        btn_trans_buysell?.setOnClickListener(this)
    }

    open fun setInitDataView(symbol: String, is_buy: String, currencyType: String, exchangeType: String, prizeRange: String) {
        this.symbol = symbol
        this.is_buy = is_buy
        this.currencyType = currencyType// eth  xrp
        this.exchangeType = exchangeType
        this.prizeRange = prizeRange

        // Totals start at zero, and the account line takes its currency name from
        // exchangeTypeData, so setMntissa should have run first.
        tv_zhzc?.text = cny_symbol + SystemConfig.deFormat("0", -1)
        tv_jyzh?.text = SystemConfig.deFormat("0", -1).toString() + " " + this.exchangeTypeData?.name_en
        tv_trans_jg_dw?.text = exchangeType
        tv_trans_sl_dw?.text = currencyType
        // switchBuySell also redraws the balance rows, so the balance setters should already have
        // been called for real numbers to show.
        switchBuySell()
    }

    //设置币种小数点位数
    open fun setMntissa(numberBixDian_ls: Int, exchangeBixDian_ls: Int, exchangeTypeData_ls: CurrencyData) {
        exchangeTypeData = exchangeTypeData_ls
        numberBixDian = numberBixDian_ls
        exchangeBixDian = exchangeBixDian_ls

        // The keys "jg" and "sl" match the tags on the price and quantity fields. Price therefore
        // gets the exchange currency's digits and quantity gets the traded currency's digits.
        val tMap = HashMap<String, Int>()
        tMap["jg"] = exchangeBixDian
        tMap["sl"] = numberBixDian
        keyBoard?.setMntissa(tMap)
    }

    /**
     * 交易切换买卖
     */
    fun switchBuySell() {

        var bunTitle = ""//按钮标题
        var bunName = ""//买入 卖出名称
        var bunBg = 0//按钮背景
        if (isBuy()) {
            bunName = Tools.getString(R.string.trans_mr)
            // The title is the buy or sell word, then the long or short word when leverage is on,
            // then the currency code, e.g. the buy word, the long word and "eth".
            bunTitle = bunName + (if (isLever()) Tools.getString(R.string.going_long) else "") + currencyType
            bunBg = R.drawable.trans_bnt_buy
        } else {
            bunName = Tools.getString(R.string.trans_mc)
            bunTitle = bunName + (if (isLever()) Tools.getString(R.string.short_selling) else "") + currencyType
            bunBg = R.drawable.trans_bnt_sell
        }

        // The keyboard's confirm key shows only the buy or sell word.
        keyBoard?.setConfirmKey(bunName)
        btn_trans_buysell?.let {
            it.text = bunTitle
            it.setBackgroundResource(bunBg)
        }
        setAssetAndAmountView()
    }

    fun setBtnName() {
        // Resetting the counter here means any quantity rewrite through setEdNumbe disarms a
        // pending first tap.
        djcdj = 0
        var bunTitle = ""//按钮标题
        var bunName = ""//买入 卖出名称
        if (isBuy()) {
            bunName = Tools.getString(R.string.trans_mr)
            bunTitle = bunName + (if (isLever()) Tools.getString(R.string.going_long) else "") + currencyType
        } else {
            bunName = Tools.getString(R.string.trans_mc)
            bunTitle = bunName + (if (isLever()) Tools.getString(R.string.short_selling) else "") + currencyType
        }

        btn_trans_buysell?.text = bunTitle
    }

    /**
     * priceRate feeds the converted price in setCnyPrice, and currentPrice is only passed to the
     * check in ljjy; storing them redraws nothing.
     */
    fun setPriceRate(priceRate: String, currentPrice: String) {
        this.priceRate = priceRate
        this.currentPrice = currentPrice
    }

    fun setCnyJy() {
        var price = BigDecimal.ZERO//价格
        var number = BigDecimal.ZERO//数量
        var cny = BigDecimal.ZERO//交易货币

        price = SystemConfig.toBigDecimal(ed_trans_jg?.text.toString())
        number = SystemConfig.toBigDecimal(ed_trans_sl?.text.toString())

        // Total in exchange currency, e.g. price 0.5 times quantity 20 gives 10.
        cny = price.multiply(number)

        tv_jyzh?.text = "" + SystemConfig.deFormat(cny.toPlainString(), -(exchangeBixDian + 3)) + " " + this.exchangeTypeData?.name_en

        // Moves the cursor to the end of each focusable field, so text rewritten by setText does
        // not leave the cursor elsewhere.
        if (ed_trans_jg?.isFocusable == true) {
            val ledit = ed_trans_jg?.text
            if (ledit != null) Selection.setSelection(ledit, ledit.length)
        }
        if (ed_trans_sl?.isFocusable == true) {
            val medit = ed_trans_sl?.text
            if (medit != null) Selection.setSelection(medit, medit.length)
        }
    }

    fun setCnyPrice() {
        val ed_jd_str = ed_trans_jg?.text?.toString() ?: ""//价格
        val ed_sl_str = ed_trans_sl?.text?.toString() ?: ""//数量

        // The converted value comes from the price text and priceRate through Tools.getCnyPrice.
        val zhcny = Tools.getCnyPrice(ed_jd_str, priceRate)

        tv_zhzc?.text = "" + cny_symbol + zhcny

        val currentPrice_big = SystemConfig.toBigDecimal(ed_jd_str)
        // Division only happens with a positive price; otherwise the server-given become values
        // are shown instead.
        if (currentPrice_big.toDouble() > 0) {
            // Example: 100 available at price 3 with 8 digits gives 33.33333333, rounded down so
            // that quantity times price never exceeds the balance.
            exchangeType_become_yd = SystemConfig.toBigDecimal(exchangeType_available)
                    .divide(SystemConfig.toBigDecimal(ed_jd_str), numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString()//币币可换交易区币种
            // Example: 2 available at price 3 gives 6 in exchange currency, then trimmed to
            // exchangeBixDian digits.
            currencyType_become_yd = SystemConfig.toBigDecimal(currencyType_available).multiply(SystemConfig.toBigDecimal(ed_jd_str)).toPlainString()//币币可换交易币种

            exchangeType_become_yd = SystemConfig.deFormat(exchangeType_become_yd, numberBixDian)//币币可换交易区币种
            currencyType_become_yd = SystemConfig.deFormat(currencyType_become_yd, exchangeBixDian)//币币可换交易币种
        } else {
            exchangeType_become_yd = exchangeType_become
            currencyType_become_yd = currencyType_become
        }

        setAssetAndAmountView()//显示币币可换交易币种
        // Re-applies the cap to the current quantity at the new price, which rewrites the quantity
        // field and resets the button.
        setEdNumbe(ed_sl_str)
    }

    /**
     * 设置确定价格和数量
     */
    fun setEdmount(price: String, sum_number: String) {

        // Setting the price fires its watcher, which re-caps the old quantity; the next line then
        // writes and caps the supplied quantity.
        ed_trans_jg?.setText(price)
        setEdNumbe(sum_number)

        keyBoard?.setThisPrice()

    }

    private fun setEdNumbe(number_l: String) {
        var sum_number_ls = number_l
        var tv_hg_sl: String//最大值

        // A buy caps at the quantity the exchange balance covers at this price, and a sell caps at
        // the currency balance, e.g. selling 5 with 3 available writes 3. The comparison is done
        // on doubles.
        if (isBuy()) {
            if (SystemConfig.toBigDecimal(sum_number_ls).toDouble() > SystemConfig.toBigDecimal(exchangeType_become_yd).toDouble()) {

                sum_number_ls = exchangeType_become_yd
            }
        } else {
            if (SystemConfig.toBigDecimal(sum_number_ls).toDouble() > SystemConfig.toBigDecimal(currencyType_available).toDouble()) {

                sum_number_ls = currencyType_available
            }
        }

        ed_trans_sl?.setText(sum_number_ls)

        // The keyboard is given the same cap as its max value.
        tv_hg_sl = if (isBuy()) exchangeType_become_yd else currencyType_available
        keyBoard?.setMaxValue(tv_hg_sl)

        setBtnName()
    }

    /**
     * 清空输入框
     */
    fun clearEditText() {
        // Each setText fires the watchers, so the derived figures and the cap are recomputed for
        // empty fields.
        ed_trans_jg?.setText("")
        ed_trans_sl?.setText("")
    }

    /**
     * 给币币可用字段赋值
     */
    fun setAvailableData(currencyType_available: String, exchangeType_available: String) {
        // Only stores the values; nothing is redrawn until a price change or switchBuySell calls
        // setAssetAndAmountView.
        this.currencyType_available = currencyType_available
        this.exchangeType_available = exchangeType_available
    }

    /**
     * 给币币可换字段赋值
     */
    fun setBecomeData(currencyType_become: String, exchangeType_become: String) {
        this.exchangeType_become = exchangeType_become
        this.currencyType_become = currencyType_become

        // The displayed become values are replaced only while the price field is empty; a typed
        // price keeps its own derived figures until setCnyPrice runs again.
        if (ed_trans_jg?.text?.length ?: 0 <= 0) {
            this.exchangeType_become_yd = exchangeType_become
            this.currencyType_become_yd = currencyType_become
        }
    }

    /**
     * 给币币冻结字段赋值
     */
    fun setFrozenData(currencyType_frozen: String, exchangeType_frozen: String) {
        this.currencyType_frozen = currencyType_frozen
        this.exchangeType_frozen = exchangeType_frozen
    }

    /**
     * 给杠杆可借字段赋值
     */
    fun setCanLoanInData(currencyType_canLoanIn: String, exchangeType_canLoanIn: String) {
        this.currencyType_canLoanIn = currencyType_canLoanIn
        this.exchangeType_canLoanIn = exchangeType_canLoanIn
    }


    /**
     * 设置资产和数量相关的折叠组件
     * 值得说明的是：部分字段的设置ViewGroup的设置交给其子类处理
     */
    open fun setAssetAndAmountView() {
        val tv_km_title: String
        val tv_ky2_title: String
        val tv_ky_title: String
        val tv_dj_title: String
        val tv_km_sl: String
        val tv_ky2_sl: String
        val tv_ky_sl: String
        val tv_dj_sl: String
        // The buy side shows the buyable currency quantity, currency available, exchange available
        // and exchange frozen; the sell side swaps the roles. Currency quantities use
        // numberBixDian digits and exchange amounts use exchangeBixDian digits.
        if (isBuy()) {// 是买入
            tv_km_title = Tools.getString(R.string.trans_km) + currencyType
            tv_ky2_title = Tools.getString(R.string.trans_ky) + currencyType
            tv_ky_title = Tools.getString(R.string.trans_ky) + exchangeType
            tv_dj_title = Tools.getString(R.string.trans_dj) + exchangeType

            tv_km_sl = SystemConfig.deFormat(exchangeType_become_yd, numberBixDian)
            tv_ky2_sl = SystemConfig.deFormat(currencyType_available, numberBixDian)
            tv_ky_sl = SystemConfig.deFormat(exchangeType_available, exchangeBixDian)
            tv_dj_sl = SystemConfig.deFormat(exchangeType_frozen, exchangeBixDian)
        } else {// 是卖出
            tv_km_title = Tools.getString(R.string.trans_kd) + exchangeType
            tv_ky2_title = Tools.getString(R.string.trans_ky) + exchangeType
            tv_ky_title = Tools.getString(R.string.trans_ky) + currencyType
            tv_dj_title = Tools.getString(R.string.trans_dj) + currencyType

            tv_km_sl = SystemConfig.deFormat(currencyType_become_yd, exchangeBixDian)
            tv_ky2_sl = SystemConfig.deFormat(exchangeType_available, exchangeBixDian)
            tv_ky_sl = SystemConfig.deFormat(currencyType_available, numberBixDian)
            tv_dj_sl = SystemConfig.deFormat(currencyType_frozen, numberBixDian)
        }

        tv_trans_km?.text = tv_km_title
        tv_trans_ky2?.text = tv_ky2_title
        tv_trans_ky?.text = tv_ky_title
        tv_trans_dj?.text = tv_dj_title
        tv_trans_km_sl?.text = tv_km_sl
        tv_trans_ky_sl?.text = tv_ky_sl
        tv_trans_ky2_sl?.text = tv_ky2_sl
        tv_trans_dj_sl?.text = tv_dj_sl
    }

    /**
     * 买入、卖出点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The order button goes through the two-tap check in placeOrder.
            R.id.btn_trans_buysell -> {
                //立即下单
                placeOrder()
            }
            R.id.bnt_user_commit -> {
                // While the password field is visible an empty password is refused and the dialog
                // stays open.
                safePwd = userConfirm?.ed_user_safePwd?.text?.toString() ?: ""
                if (userConfirm?.ed_user_safePwd?.isShown == true) {
                    if (safePwd.isEmpty()) {
                        Tools.toast(R.string.user_zjmm_hint)
                        return
                    }
                }
                // The dialog closes before sending, and the values sent are the ones placeOrder
                // stored.
                userConfirm?.dismiss()
                doEntrust()
            }
        }
    }

    /**
     * The flag lets placeOrder skip the two-tap step, and it is cleared here as well in case
     * placeOrder returned before its own reset.
     */
    override fun onConfirmKeyEvent() {
        sf_ljjy = true
        placeOrder()
        sf_ljjy = false
    }

    private fun placeOrder() {
        // Stops when Tools.isToken returns false; mContext must be an Activity or this cast
        // throws.
        if (!Tools.isToken(mContext as Activity)) {
            return
        }

        //判断价格数量是否合理
        unitPrice = ed_trans_jg?.text?.toString() ?: ""
        number = ed_trans_sl?.text?.toString() ?: ""
        // Missing or non-numeric text counts as 0 and is refused, so "", "abc" and "0" all stop
        // here.
        if (unitPrice.toDoubleOrNull() ?: 0.0 <= 0) {
            Tools.toast(R.string.trans_jg_hint)
            return
        }

        if (number.toDoubleOrNull() ?: 0.0 <= 0) {
            Tools.toast(R.string.trans_sl_hint)
            return
        }

        if (sf_ljjy) {// 键盘点击进来到这里直接点击确认交易了
            sf_ljjy = false
            ljjy()
        } else {// 点击买卖进来到这里还等待用户的再一次确认，并且改变文字提示
            // The first tap only swaps the text to the confirm prompt, and the second restores the
            // title and trades. A quantity rewrite in between resets the counter through
            // setBtnName.
            if (djcdj == 0) {
                btn_trans_buysell?.text = Tools.getString(R.string.trans_djqr)
                djcdj = 1
            } else {
                setBtnName()
                ljjy()
            }
        }

    }

    /**
     * 立即交易
     */
    fun ljjy() {
        //检测员工价格范围禁止交易
        val sfyxstk = TransCommonFunc.ljjy(userConfirm, isBuy(), currentPrice, unitPrice, number, prizeRange, currencyType)

        // A positive result from TransCommonFunc.ljjy shows the password dialog, and the order
        // then waits for its commit button in onClick. Otherwise the keyboard closes and the order
        // goes out at once.
        if (sfyxstk > 0) {
            userConfirm?.show()
        } else {
            keyBoardDismiss()
            doEntrust()
        }
    }

    fun keyBoardDismiss() {
        keyBoard?.dismiss()
    }

    //把字值放到一个集合中
    private val list2 = ArrayList<String>()


    // 委托成功接口添加的参数
    private fun doEntrust() {
        // The list is rebuilt on each call in a fixed order: time in milliseconds, side, currency,
        // exchange currency, plan flag, price, quantity, password, leverage flag. Reordering
        // changes which value sits in which position.
        val timeStamp = System.currentTimeMillis()
        list2.clear()
        list2.add(timeStamp.toString())
        list2.add(is_buy)
        list2.add(currencyType)
        list2.add(exchangeType)
        list2.add(is_plan)
        list2.add(unitPrice)
        list2.add(number)
        list2.add(safePwd)
        list2.add(is_lever)


        // The button stays disabled until onNext or onError re-enables it, so it cannot start a
        // second order while one is pending.
        Tools.setDisabled(btn_trans_buysell)
        HttpMethods.getInstanceTrans().doEntrust(ProgressSubscriber3(doEntrustOnNextAndOnError, mContext), list2)
    }

    /**
     * Set by initDoEntrustOnNext from initView, and null before that.
     */
    private var doEntrustOnNextAndOnError: SubscriberNextOrErrorListener3? = null

    private fun initDoEntrustOnNext() {
        doEntrustOnNextAndOnError = object : SubscriberNextOrErrorListener3 {

            override fun onNext(resMsg: ResMsg) {
                val message = resMsg.message
                val code = resMsg.code
                Tools.toast(message)
                // Every reply's message is shown as a toast; only code "1000" clears the fields,
                // which recomputes the derived values, and posts the success event.
                if ("1000" == code) {//委托成功
                    clearEditText()
                    EventBusUtils.transEntrustSuccess()
                }
                Tools.setEnabled(btn_trans_buysell)
            }

            // An error only re-enables the button, and the entered values stay.
            override fun onError(error: String) {
                Tools.setEnabled(btn_trans_buysell)
            }
        }
    }
}
